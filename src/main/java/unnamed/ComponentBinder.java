package unnamed;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.function.Consumer;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 * Binds listeners to Swing components.
 */
public class ComponentBinder {

    /** The colour of the text of a link. */
    private static final Color LINK_COLOR = new Color(0, 102, 204);

    /**
     * Tells the listener of every change of the component's text, after the change, with the
     * component as the event's source.
     */
    public static void addChangeListener(JTextComponent component, ChangeListener listener) {
        onChange(component, e -> SwingUtilities.invokeLater(() -> listener.stateChanged(new ChangeEvent(component))));
    }

    public static Color getLinkColor() {
        return LINK_COLOR;
    }

    /**
     * Makes a label a link to a file or folder: a click opens it in the desktop's program for it;
     * where that fails the owner window says so.
     */
    public static void bind(Window owner, JLabel label, Path path) {
        if (path != null) {
            link(owner, label, path.toFile());
        }
    }

    /**
     * Makes a label a link to the folder of a path: a click opens the path where it is a folder,
     * else the folder that holds it.
     */
    public static void bindPath(Window owner, JLabel label, Path path) {
        if (path == null) {
            return;
        }
        Path parent = path.toAbsolutePath().getParent();
        link(owner, label, Files.isDirectory(path) || parent == null ? path.toFile() : parent.toFile());
    }

    private static void link(Window owner, JLabel label, File target) {
        label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        label.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (!FileOpener.open(target)) {
                    JOptionPane.showMessageDialog(owner, Messages.get("componentbinder.open.failed", target),
                            Messages.get("componentbinder.open.title"), JOptionPane.WARNING_MESSAGE);
                }
            }
        });
    }

    /**
     * Gives a panel a popup menu that also opens over the components it holds.
     */
    public static void bindPopupMenu(JComponent panel, JPopupMenu menu) {
        panel.setComponentPopupMenu(menu);
        for (Component child : panel.getComponents()) {
            if (child instanceof JComponent) {
                ((JComponent) child).setInheritsPopupMenu(true);
            }
        }
    }

    /** The layout of a group of property rows: one column. */
    public static LayoutBuilder groupBinder() {
        return new LayoutBuilder("insets 0, wrap 1", "[grow,fill]", "");
    }

    /** The layout of a row of property values side by side. */
    public static LayoutBuilder rowBinder() {
        return new LayoutBuilder("insets 0", "[grow,fill]", "");
    }

    /** The layout of a property row: its label, then its value. */
    public static LayoutBuilder fieldBinder() {
        return new LayoutBuilder("insets 0", "[120!][grow,fill][]", "");
    }

    /** Grid-bag constraints that place a component in a column and row. */
    public static GridBagConstraints at(int column, int row) {
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = column;
        constraints.gridy = row;
        return constraints;
    }

    /** The layout of a settings-panel item: its label, then its value. */
    public static GroupFactory createLayout() {
        return new GroupFactory("insets 0", "[180!][grow,fill]", "");
    }

    /** Tells the action of each change of a text component's text. */
    public static void onChange(JTextComponent component, Consumer<DocumentEvent> action) {
        component.getDocument().addDocumentListener(new TextChangeListener() {
            @Override
            protected void changed(DocumentEvent e) {
                action.accept(e);
            }
        });
    }

    /** The layout of a settings-panel group of action buttons: side by side. */
    public static GroupFactory createActionLayout() {
        return new GroupFactory("insets 0", "[grow,fill][grow,fill][grow,fill]", "");
    }

    /** Enables or disables a component and every component inside it. */
    public static void setEnabledRecursively(Component component, boolean enabled) {
        component.setEnabled(enabled);
        if (component instanceof Container container) {
            for (Component child : container.getComponents()) {
                setEnabledRecursively(child, enabled);
            }
        }
    }

    /** Tells a listener each time a field's text is committed: Enter pressed, or the field left. */
    public static void bind(JTextField field, ChangeListener listener) {
        field.addActionListener(e -> listener.stateChanged(new ChangeEvent(field)));
        field.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                listener.stateChanged(new ChangeEvent(field));
            }
        });
    }

    /* Enabling component trees and highlighting by level (settings panels, ConfirmDialogs). */

    /** UIManager keys of the highlight colours of the levels 1 (note), 2 (warning) and 3 (error). */
    private static final String[] HIGHLIGHT_KEYS = {"ComponentBinder.note", "ComponentBinder.warning", "ComponentBinder.error"};

    /** Puts the default highlight colours into the UIManager, unless the look and feel has its own. */
    public static void initialize() {
        Color[] defaults = {new Color(0, 90, 170), new Color(200, 120, 0), new Color(190, 0, 0)};
        for (int i = 0; i < HIGHLIGHT_KEYS.length; i++) {
            if (UIManager.getColor(HIGHLIGHT_KEYS[i]) == null) {
                UIManager.put(HIGHLIGHT_KEYS[i], defaults[i]);
            }
        }
    }

    /**
     * Shows a component's text in the colour of a level: 0 plain, 1 note, 2 warning, 3 error.
     */
    public static void setHighlight(JComponent component, int level) {
        Color color = null;
        if (level > 0 && level <= HIGHLIGHT_KEYS.length) {
            initialize();
            color = UIManager.getColor(HIGHLIGHT_KEYS[level - 1]);
        }
        component.setForeground(color != null ? color : UIManager.getColor("Label.foreground"));
    }

    /** Enables or disables a component and all it holds. */
    public static void setEnabled(Component component, boolean enabled) {
        setEnabledRecursively(component, enabled);
    }

    /** A label showing a text in a colour (a hint on a toolbar). */
    public static JLabel createLabel(Color color, String text) {
        JLabel label = new JLabel(text);
        label.setForeground(color);
        return label;
    }
}
