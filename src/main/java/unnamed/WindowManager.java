package unnamed;

import bibliothek.gui.DockFrontend;
import bibliothek.gui.Dockable;
import bibliothek.gui.dock.SplitDockStation;
import bibliothek.gui.dock.title.DockTitleManager;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.DataInputStream;
import java.io.DataOutputStream;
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

/**
 * The main frame's docking desktop (DockingFrames): its toolbars along the top and the dockables
 * (the 3D view, the file and POV docks) on a split station below. It remembers which dockables hold a
 * loaded view ({@link #setActive}) and saves the layout to the profile folder when the frame closes,
 * reading it back when the desktop is built again.
 */
public class WindowManager {

    /** The layout file in the profile folder. */
    static final String LAYOUT_FILE = "desktop-layout.bin";
    /** The name of the split station in the saved layout. */
    static final String ROOT = "desktop";
    /** The size of the toolbars' icons, in pixels. */
    static final int TOOLBAR_ICON_SIZE = 24;

    private static WindowManager instance;

    private final DockFrontend frontend;
    private final SplitDockStation station = new SplitDockStation();
    private final JPanel desktop = new JPanel(new BorderLayout());
    private final JPanel toolbars = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
    private final Set<Dockable> active = new HashSet<>();
    private final Path layoutFile;

    /** Builds the desktop into the frame's content pane; the layout file is read when it exists. */
    public WindowManager(JFrame frame, Path layoutFile) {
        this.layoutFile = layoutFile;
        frontend = new DockFrontend(frame);
        frontend.getController().getDockTitleManager().registerDefault(DockTitleManager.THEME_FACTORY_ID, new DockTitleHandler());
        frontend.addRoot(ROOT, station);
        frontend.setDefaultStation(station);
        desktop.add(toolbars, BorderLayout.NORTH);
        desktop.add(station, BorderLayout.CENTER);
        frame.getContentPane().add(desktop, BorderLayout.CENTER);
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                saveLayout();
            }
        });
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
        manager.addToolbar(new SimpleOptionPanel(context, TOOLBAR_ICON_SIZE));
        manager.addToolbar(new TransformOptionsPanel(context, TOOLBAR_ICON_SIZE));
        manager.updateToolbars();
        manager.loadLayout();
        return manager;
    }

    /** Adds a toolbar along the top of the desktop. */
    public void addToolbar(JComponent toolbar) {
        toolbars.add(toolbar);
        toolbars.revalidate();
    }

    /** Lets each toolbar show the buttons the application's mode and features allow. */
    public void updateToolbars() {
        for (java.awt.Component toolbar : toolbars.getComponents()) {
            if (toolbar instanceof BasePanel) {
                ((BasePanel) toolbar).updateEnabledState();
            }
        }
        toolbars.revalidate();
    }

    /** Adds a dockable under its id and shows it. */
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
            try (OutputStream out = Files.newOutputStream(layoutFile)) {
                frontend.write(new DataOutputStream(out));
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
            frontend.read(new DataInputStream(in));
            return true;
        } catch (IOException | RuntimeException e) {
            Log.logger.error("Could not read the desktop layout from " + layoutFile + ": " + e.getMessage());
            return false;
        }
    }
}
