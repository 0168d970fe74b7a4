package unnamed;

import javax.swing.JPanel;
import java.awt.Dimension;
import java.awt.Font;
import javax.swing.AbstractButton;
import javax.swing.JSplitPane;

/**
 * A toolbar panel of the main frame's desktop: it belongs to the application, sizes its buttons
 * by its style (the icon size, in pixels) and builds its content in {@link #init()} or
 * {@link #initialize()}; {@link #refresh()} builds it again.
 */
public abstract class BasePanel extends JPanel {
    private static final long serialVersionUID = 1L;

    private final AppContext4 context;
    private final int style;

    /** The transform gizmo's modes, for the panels that switch them. */
    protected final GizmoControls controller;

    /** Hears the buttons a panel builds from its configuration. */
    protected final PanelActionHandler actionHandler;

    protected BasePanel(AppContext4 context, int style) {
        this.context = context;
        this.style = style;
        this.controller = new GizmoControls(context);
        this.actionHandler = new PanelActionHandler(context);
    }

    /** Flag holder left by the obfuscator: the panels take their plain branch when it holds none. */
    public static Flag[] getFlags() {
        return null;
    }

    /** The application the panel belongs to. */
    public AppContext4 getContext() {
        return context;
    }

    /** The state of the transform gizmo the panel shows. */
    public GizmoControls settings() {
        return controller;
    }

    /** The panel's style: the size of its icons, in pixels. */
    public int getStyle() {
        return style;
    }

    /** The size of the buttons' icons, in pixels. */
    public int getIconSize() {
        return style;
    }

    /** The size of the buttons, in pixels: the icon with a margin. */
    public int getButtonStyle() {
        return style + 8;
    }

    /** Builds the panel's content; false when it could not. */
    public boolean init() {
        return true;
    }

    /** Builds the panel's content (for the panels that build it here); false when it could not. */
    public boolean initialize() {
        return true;
    }

    /** Shows or hides the buttons the application's mode and features allow. */
    public boolean updateEnabledState() {
        return true;
    }

    /** Builds the panel's content again. */
    public void refresh() {
        removeAll();
        init();
        initialize();
        revalidate();
        repaint();
    }

    /* The view toolbar's members. */

    /** The font of the toolbars' labelled buttons (touch screens). */
    protected static final Font buttonFont = new Font(Font.DIALOG, Font.BOLD, 16);

    /** Flag holder left by the obfuscator: null, so a toggle takes only the branch of its state. */
    public static Guard[] guards() {
        return null;
    }

    /** Flag holder left by the obfuscator (the same as {@link #guards()}). */
    public static Guard[] getGuards() {
        return null;
    }

    /** Flag holder left by the obfuscator: it keeps nothing. */
    public static void setGuards(Guard[] guards) {
    }

    /** The application that carries out the panel's commands. */
    public AppContext4 getController() {
        return context;
    }

    /** The size of the buttons' icons, in pixels (the panel's style). */
    public int getDetailStyle() {
        return style;
    }

    /** The split of the desktop the panel belongs to (side panel | views), or null without a desktop. */
    public JSplitPane getSplitPane() {
        WindowManager manager = WindowManager.getInstance();
        return manager == null ? null : manager.getSplitPane();
    }

    /** Brings the panel's dock buttons in line with the application's sizing; false when it could not. */
    public boolean updateDockState() {
        return true;
    }

    /** Sizes a button for icons of the given size; it shows rollover effects only when animated. */
    protected void updateButton(AbstractButton button, int size, boolean animate) {
        int edge = size + 8;
        button.setPreferredSize(new Dimension(edge, edge));
        button.setRolloverEnabled(animate);
        button.revalidate();
    }
}
