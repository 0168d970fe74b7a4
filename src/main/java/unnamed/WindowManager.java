package unnamed;

import bibliothek.gui.DockFrontend;
import bibliothek.gui.Dockable;
import bibliothek.gui.dock.SplitDockStation;
import bibliothek.gui.dock.action.ActionPopupSuppressor;
import bibliothek.gui.dock.title.DockTitleManager;
import bibliothek.util.xml.XElement;
import bibliothek.util.xml.XIO;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import org.jogamp.vecmath.Point3d;

/**
 * The main frame's docking desktop (DockingFrames): its toolbars along the top and the dockables
 * (the 3D view, the file and POV docks) on a split station below. It remembers which dockables hold a
 * loaded view ({@link #setActive}) and saves the layout to the profile folder when the program closes
 * (a cleanup task of the application), reading it back when the desktop is built again.
 */
public class WindowManager {

    /** The layout file in the profile folder. */
    static final String LAYOUT_FILE = "desktop-layout.xml";
    /** The name of the split station in the saved layout. */
    static final String ROOT = "desktop";
    /** The name and id of the 3D view's dock. */
    static final String VIEW_NAME = "view3d";
    /** The size of the toolbars' icons, in pixels. */
    static final int TOOLBAR_ICON_SIZE = 24;

    private static WindowManager instance;

    private final DockFrontend frontend;
    private final SplitDockStation station = new SplitDockStation();
    private final JPanel desktop = new JPanel(new BorderLayout());
    private final JPanel toolbars = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
    private final Set<Dockable> active = new HashSet<>();
    private final Path layoutFile;
    private final JFrame frame;
    private AppContext4 context;
    private SettingsDialog4 settingsDialog;

    /** Builds the desktop into the frame's content pane; the layout file is read when it exists. */
    public WindowManager(JFrame frame, Path layoutFile) {
        this.layoutFile = layoutFile;
        this.frame = frame;
        frontend = new DockFrontend(frame);
        frontend.getController().getDockTitleManager().registerClient(DockTitleManager.THEME_FACTORY_ID, new DockTitleHandler());
        // a right click on a dockable's content is the content's own (the 3D view's context menu)
        frontend.getController().setPopupSuppressor(ActionPopupSuppressor.SUPPRESS_ALWAYS);
        frontend.addRoot(ROOT, station);
        frontend.setDefaultStation(station);
        desktop.add(toolbars, BorderLayout.NORTH);
        desktop.add(station, BorderLayout.CENTER);
        // the station's drag overlay covers its dockables: it would cut the 3D views' heavyweight canvases away
        for (Component layer : station.getComponents()) {
            if (layer.getClass().getName().endsWith("$Overlay")) {
                layer.setVisible(false);
            }
        }
        frame.getContentPane().add(desktop, BorderLayout.CENTER);
        instance = this;
    }

    /** The desktop of the main frame, or null before one is built. */
    public static WindowManager getInstance() {
        return instance;
    }

    /** Builds the desktop of the application's main frame with its dockables and toolbars. */
    public static WindowManager install(JFrame frame, AppContext4 context) {
        Path folder = context.getSettings() == null ? null : context.getSettings().getDirectory();
        WindowManager manager = new WindowManager(frame, folder == null ? null : folder.resolve(LAYOUT_FILE));
        manager.context = context;
        manager.addToolbar(new SimpleOptionPanel(context, TOOLBAR_ICON_SIZE));
        manager.addToolbar(new TransformOptionsPanel(context, TOOLBAR_ICON_SIZE));
        manager.addToolbar(new ToolLayoutPanel(context, TOOLBAR_ICON_SIZE));
        manager.updateToolbars();
        manager.getSplitPane();
        ViewPanel view = new ViewPanel(context, VIEW_NAME, Messages.get("windowmanager.view"), 0, VIEW_NAME);
        manager.add(VIEW_NAME, view);
        PovDockable pov = new PovDockable(context, 1, Messages.get("windowmanager.pov", 1));
        manager.addToSide(pov.getId().toString(), pov);
        ViewToolbar viewToolbar = new ViewToolbar(context, TOOLBAR_ICON_SIZE);
        viewToolbar.setupDividerButtons();
        manager.addToolbar(viewToolbar);
        FileDockable files = new FileDockable(context, new bibliothek.util.Path("files"), new Settings2());
        files.refreshToolbar();
        manager.add(files.getId().toString(), files);
        context.setCommandHandler(CommandKey.BEFORE_SET_POV_PANEL, options -> Boolean.TRUE);
        context.setCommandHandler(CommandKey.SET_POV_PANEL, options -> showStation((Settings2) options));
        context.setCommandHandler(CommandKey.BEFORE_CLOSE_POV_WINDOW, options -> Boolean.TRUE);
        context.setCommandHandler(CommandKey.CLOSE_POV_WINDOW, options -> {
            pov.hideView();
            return Boolean.TRUE;
        });
        manager.loadLayout();
        if (context.getPreferences().getBoolean(FOLDED_KEY, false)) {
            manager.toggleSidebar();
            viewToolbar.leftDividerButton.setVisible(false);
            viewToolbar.rightDividerButton.setVisible(true);
        }
        Context2.addCleanupTask(closing -> manager.saveLayout(), new Messages("windowmanager.save"));
        return manager;
    }

    /**
     * Shows a station in a POV view (the {@link CommandKey#SET_POV_PANEL} command): the options name the
     * view ("panel"), the station ("locator") and where to look from ("position", "scale", may be unset).
     */
    static Object showStation(Settings2 options) {
        Object panel = options.get("panel");
        Object station = options.get("locator");
        if (!(panel instanceof PovPanel) || !(station instanceof DataItem)) {
            return null;
        }
        Object position = options.get("position");
        Object scale = options.get("scale");
        ((PovPanel) panel).applyLocator((DataItem) station, position instanceof Point3d ? (Point3d) position : null,
                null, false, scale instanceof Double ? (Double) scale : null, null, null, true);
        return Boolean.TRUE;
    }

    /** Adds a toolbar along the top of the desktop. */
    public void addToolbar(JComponent toolbar) {
        toolbars.add(toolbar);
        toolbars.revalidate();
    }

    /** Lets each toolbar show the buttons the application's mode and features allow. */
    public void updateToolbars() {
        for (Component toolbar : toolbars.getComponents()) {
            if (toolbar instanceof BasePanel) {
                ((BasePanel) toolbar).updateEnabledState();
            }
        }
        toolbars.revalidate();
    }

    /** Adds a dockable under its id and shows it; the desktop offers to close it (and keeps it closed in the layout). */
    public void add(String id, Dockable dockable) {
        frontend.addDockable(id, dockable);
        frontend.setHideable(dockable, true);
        show(dockable);
    }

    /** Shows the dockable on the desktop. */
    public void show(Dockable dockable) {
        if (!frontend.isShown(dockable)) {
            frontend.show(dockable);
        }
    }

    /** Takes the dockable off the desktop. */
    public void hide(Dockable dockable) {
        if (frontend.isShown(dockable)) {
            frontend.hide(dockable);
        }
    }

    /** Whether the dockable is on the desktop. */
    public boolean isShown(Dockable dockable) {
        return frontend.isShown(dockable);
    }

    /** Records whether the dockable holds a loaded view. */
    public void setActive(Dockable dockable, boolean loaded) {
        if (loaded) {
            active.add(dockable);
        } else {
            active.remove(dockable);
        }
    }

    /** Whether the dockable holds a loaded view. */
    public boolean isActive(Dockable dockable) {
        return active.contains(dockable);
    }

    /** The application's settings dialog (made the first time it is asked for). */
    public SettingsDialog4 getSettingsDialog() {
        if (settingsDialog == null) {
            settingsDialog = new SettingsDialog4(frame, context);
        }
        return settingsDialog;
    }

    /** The station the dockables are placed on. */
    public SplitDockStation getStation() {
        return station;
    }

    /** Writes the layout to the layout file; false when there is none or it can't be written. */
    public boolean saveLayout() {
        if (layoutFile == null) {
            return false;
        }
        try {
            Files.createDirectories(layoutFile.toAbsolutePath().getParent());
            XElement root = new XElement(ROOT);
            frontend.writeXML(root);
            try (OutputStream out = Files.newOutputStream(layoutFile)) {
                XIO.writeUTF(root, out);
            }
            return true;
        } catch (IOException e) {
            Log.logger.error("Could not save the desktop layout to " + layoutFile + ": " + e.getMessage());
            return false;
        }
    }

    /** Reads the layout from the layout file; false when there is none or it can't be read. */
    public boolean loadLayout() {
        if (layoutFile == null || !Files.isRegularFile(layoutFile)) {
            return false;
        }
        try (InputStream in = Files.newInputStream(layoutFile)) {
            frontend.readXML(XIO.readUTF(in));
            return true;
        } catch (IOException | RuntimeException e) {
            Log.logger.error("Could not read the desktop layout from " + layoutFile + ": " + e.getMessage());
            return false;
        }
    }

    /* The side panel: a second dock station left of the views, folded by the view toolbar. */

    /** The name of the side panel's station in the saved layout. */
    static final String SIDE = "sidebar";
    /** The preference that records whether the side panel is folded away. */
    static final String FOLDED_KEY = "desktop.sidefolded";
    /** The view toolbar's command: put every dock back and the side panel to its size. */
    static final String RESET = "reset";
    /** The view toolbar's command: a one-touch button of the split was pressed. */
    static final String DIVIDER = "divider";
    /** The side panel's width at first, in pixels. */
    static final int SIDE_WIDTH = 360;

    private SplitDockStation sideStation;
    private int sideWidth = SIDE_WIDTH;
    private JSplitPane split;
    private final List<Dockable> sideDockables = new ArrayList<>();

    /**
     * The split between the side panel (left, the POV docks) and the views' station (right), with the
     * one-touch buttons the view toolbar presses; made the first time it is asked for.
     */
    public JSplitPane getSplitPane() {
        if (split == null) {
            sideStation = new SplitDockStation();
            for (Component layer : sideStation.getComponents()) {
                if (layer.getClass().getName().endsWith("$Overlay")) {
                    layer.setVisible(false);
                }
            }
            frontend.addRoot(SIDE, sideStation);
            desktop.remove(station);
            split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, sideStation, station);
            split.setOneTouchExpandable(true);
            split.setResizeWeight(0.35);
            split.setDividerLocation(SIDE_WIDTH);
            desktop.add(split, BorderLayout.CENTER);
            desktop.revalidate();
        }
        return split;
    }

    /** The station of the side panel (made with the split). */
    public SplitDockStation getSideStation() {
        getSplitPane();
        return sideStation;
    }

    /** Adds a dockable under its id to the side panel and shows it there. */
    public void addToSide(String id, Dockable dockable) {
        getSplitPane();
        frontend.addDockable(id, dockable);
        frontend.setHideable(dockable, true);
        sideDockables.add(dockable);
        if (!frontend.isShown(dockable)) {
            sideStation.drop(dockable);
        }
    }

    /** The views (3D view docks) of the desktop, in the order they were added. */
    public List<ViewPanel> getViews() {
        List<ViewPanel> views = new ArrayList<>();
        for (Dockable dockable : frontend.listDockables()) {
            if (dockable instanceof ViewPanel) {
                views.add((ViewPanel) dockable);
            }
        }
        return views;
    }

    /** Whether the side panel is folded away (the split's divider at its left end) or hidden. */
    public boolean isSideFolded() {
        return split != null && (!sideStation.isVisible() || split.getDividerLocation() <= split.getInsets().left);
    }

    /** Shows or hides the side panel as a whole. */
    public void toggleSidebar() {
        getSplitPane();
        if (sideStation.isVisible()) {
            sideWidth = split.getDividerLocation();
            sideStation.setVisible(false);
        } else {
            sideStation.setVisible(true);
            split.setDividerLocation(sideWidth > split.getMinimumDividerLocation() ? sideWidth : SIDE_WIDTH);
        }
        desktop.revalidate();
    }

    /** Takes the side panel's docks (the previews of the stations) off the desktop, or shows them again. */
    public void togglePreview() {
        boolean anyShown = false;
        for (Dockable dockable : sideDockables) {
            anyShown |= frontend.isShown(dockable);
        }
        for (Dockable dockable : sideDockables) {
            if (anyShown) {
                hide(dockable);
            } else {
                show(dockable);
            }
        }
    }

    /** Whether the desktop is the program's own main frame (not a window of another session). */
    public boolean isStandalone() {
        return context == null || context.getFrame() == null || context.getFrame() == frame;
    }

    /**
     * Handles a command of the view toolbar: {@link #RESET} shows every dock and the side panel at its size;
     * {@link #DIVIDER} (a one-touch button of the split, which moves it afterwards) records whether the side
     * panel ends up folded. False for an unknown command.
     */
    public boolean handleCommand(String command) {
        if (RESET.equals(command)) {
            for (Dockable dockable : frontend.listDockables()) {
                show(dockable);
            }
            if (split != null) {
                sideStation.setVisible(true);
                split.setDividerLocation(SIDE_WIDTH);
            }
            return true;
        }
        if (DIVIDER.equals(command)) {
            if (split != null && !sideStation.isVisible()) {
                toggleSidebar();
            }
            SwingUtilities.invokeLater(() -> {
                if (context != null) {
                    context.setLayoutState(isSideFolded());
                }
            });
            return true;
        }
        Log.logger.warn("Unknown desktop command: " + command);
        return false;
    }
}
