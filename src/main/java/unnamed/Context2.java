package unnamed;

import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.config.Configurator;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import org.jogamp.java3d.BranchGroup;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Point3f;

/**
 * The running application as its windows reach it: one instance, which hands key events to the
 * windows registered as {@link KeyHandler}s, the last registered first.
 */
public class Context2 {

    /** Render switches of the 3D views, loaded and saved by {@link CameraSettings}. */
    public static boolean shadows, fog, bloom, antialias = true, sounds, particles, reflections, lighting = true,
            textures = true, wireframe, cullBackfaces, invertY, fullscreen, borderless, mipmaps = true, anisotropic,
            dynamicShadows, motionBlur, stereo, hdr;

    /** Whether the program runs with its debug log. */
    public static boolean debugEnabled;

    private static Context2 instance;
    private static final List<Consumer<Context2>> cleanupTasks = new CopyOnWriteArrayList<>();

    private final Preferences preferences = Preferences.userRoot().node("viewer");
    protected JFrame frame;

    private final List<KeyHandler> keyHandlers = new CopyOnWriteArrayList<>();
    private boolean remote;

    protected Context2() {
        instance = this;
        if (Settings.getInstance().getCreateButtons() != null) {
            viewSettings.put("toolbar.create.buttons", Settings.getInstance().getCreateButtons());
        }
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(this::dispatchKey);
    }

    public static synchronized Context2 getInstance() {
        if (instance == null) {
            instance = new Context2();
        }
        return instance;
    }

    /** The running context, the one that {@link #close()} ends, or null. */
    public static Context2 getActive() {
        return instance;
    }

    /** A value of the running context, or the default when none runs. */
    public static Object get(Function<Context2, Object> getter, Object defaultValue) {
        return instance == null ? defaultValue : getter.apply(instance);
    }

    /** The running context, or null when none has started. */
    public static Context2 current() {
        return instance;
    }

    public static Context2 getKeyManager() {
        return getInstance();
    }

    /** The main frame, or null before it opens. */
    public JFrame getFrame() {
        return frame;
    }

    /** The user's preferences. */
    public Preferences getPreferences() {
        return preferences;
    }

    public void setFirstMinimum(double value, boolean flush) {
        setPreference("view.first.minimum", value, flush);
    }

    public void setFirstMaximum(double value, boolean flush) {
        setPreference("view.first.maximum", value, flush);
    }

    public void setSecondMinimum(double value, boolean flush) {
        setPreference("view.second.minimum", value, flush);
    }

    public void setSecondMaximum(double value, boolean flush) {
        setPreference("view.second.maximum", value, flush);
    }

    private void setPreference(String key, double value, boolean flush) {
        preferences.putDouble(key, value);
        if (flush) {
            try {
                preferences.flush();
            } catch (BackingStoreException e) {
                Log.logger.warn(e.getMessage());
            }
        }
    }

    /** Whether this application runs as a remote client. */
    public boolean isRemote() {
        return remote;
    }

    public void register(KeyHandler handler) {
        if (!keyHandlers.contains(handler)) {
            keyHandlers.add(0, handler);
        }
    }

    public void unregister(KeyHandler handler) {
        keyHandlers.remove(handler);
    }

    /** Offers the key to the handlers until one takes it; the key still goes on to its component. */
    private boolean dispatchKey(KeyEvent e) {
        for (KeyHandler handler : keyHandlers) {
            if (handler.handleKey(e)) {
                break;
            }
        }
        return false;
    }

    /** Sets the level of the program's log. */
    public static void setLogLevel(Level level) {
        Configurator.setRootLevel(level);
    }

    /** The system the program runs on, as it is logged at the start. */
    public static Map<String, String> getEnvironment() {
        Map<String, String> environment = new LinkedHashMap<>();
        for (String key : new String[] { "java.version", "java.vendor", "os.name", "os.arch", "os.version", "user.name" }) {
            environment.put(key, System.getProperty(key));
        }
        environment.put("processors", String.valueOf(Runtime.getRuntime().availableProcessors()));
        environment.put("max.memory", String.valueOf(Runtime.getRuntime().maxMemory()));
        return environment;
    }

    /** A task run when the program closes; the text says what it does. */
    public static void addCleanupTask(Consumer<Context2> task, Messages description) {
        Log.logger.debug("Cleanup task: " + description);
        cleanupTasks.add(task);
    }

    /** Closes the program: runs the cleanup tasks and closes the main frame. */
    public void close() {
        for (Consumer<Context2> task : cleanupTasks) {
            task.accept(this);
        }
        cleanupTasks.clear();
        if (frame != null) {
            frame.dispose();
        }
    }

    /** Prepares the context before the start; false when it cannot run. */
    public boolean initialize() {
        return true;
    }

    /** Shows a message to the user. */
    public void log(Messages title, Messages body, LogLevel level, Icon icon) {
        JOptionPane.showMessageDialog(frame, body == null ? "" : body.toString(), title.toString(), messageType(level), icon);
    }

    /** Shows a message to the user: its text first, then its title. */
    public void showMessage(Messages text, Messages title, LogLevel level, Icon icon) {
        log(title, text, level, icon);
    }

    /** Asks the user a yes/no question. */
    public boolean ask(Messages title, Messages message, LogLevel level) {
        return JOptionPane.showConfirmDialog(frame, message.toString(), title.toString(), JOptionPane.YES_NO_OPTION,
                messageType(level)) == JOptionPane.YES_OPTION;
    }

    private static int messageType(LogLevel level) {
        switch (level) {
            case ERROR:
                return JOptionPane.ERROR_MESSAGE;
            case WARNING:
                return JOptionPane.WARNING_MESSAGE;
            case QUESTION:
                return JOptionPane.QUESTION_MESSAGE;
            default:
                return JOptionPane.INFORMATION_MESSAGE;
        }
    }
    /** Whether the licence is of the expert edition. */
    public boolean isExpertMode() {
        IntegrityCheck licence = Settings.getInstance().getIntegrityCheck();
        return licence != null && licence.getCategory() == EntryCategory.EXPERT;
    }

    /**
     * The configuration of a start: the options and the project file they name.
     *
     * @return the configuration, or null when the start is cancelled
     */
    public Config loadConfig(Map<String, String> args, Settings settings, ProfileCatalog catalog) {
        String project = args.get(AppLauncher.projectOption);
        return new Config(args, project == null ? null : Paths.get(project));
    }

    /** Starts the program on the configuration. */
    public ResultCode launch(Settings settings, Config config, Map<String, String> args) {
        return ResultCode.FAILED;
    }

    /** Whether the project to open needs the MS Creator feature of the licence. */
    public boolean requiresMsCreator() {
        return false;
    }

    private static final OverlayList overlays = new OverlayList();

    /** The overlays shown over every 3D view. */
    public static OverlayList getOverlays() {
        return overlays;
    }

    /** Flag holder left by the obfuscator; the transform gizmo needs it non-null. */
    private static String[] strings = new String[0];

    public static String[] getStrings() {
        return strings;
    }

    private final Settings2 viewSettings = new Settings2();

    /**
     * The settings of the 3D views (appearance.*, gridsphere.*, ...) as a property map; keys a
     * view does not find keep its defaults.
     */
    public Settings2 getViewSettings() {
        return viewSettings;
    }

    /** The context documents are loaded in when none is named: the running one. */
    public static Context2 getDefault() {
        return getInstance();
    }

    /** The handle types loads accept, or null for all. */
    public static Set<Integer> allowedTypes;

    /** The program's name, as the profile names it. */
    public String getApplicationName() {
        return Settings.getInstance().getProductName();
    }

    /** The version of the running program. */
    public String getVersion() {
        return Release.CURRENT.getVersion();
    }

    /**
     * The context a conversion loads its result in. A program has one context: it is the running one,
     * made when none has started yet.
     */
    public static Context2 newContext() {
        return getInstance();
    }

    /** Where the program shows how far a long task has come: the debug log. */
    public static final Desktop2 STATUS = percent -> Log.LOGGER.debug("Progress: {}%", percent);

    /** Rolls back what a connection has not committed; a failure is logged. */
    public static void rollback(Connection connection) {
        try {
            connection.rollback();
        } catch (SQLException e) {
            Log.logger.error("Could not roll back: " + e.getMessage());
        }
    }

    /**
     * Handles an event of the program. An event that names handles ({@code handles}) as duplicates
     * ({@code duplicates} true) of handles a newer import brought removes them from their documents.
     */
    public void dispatch(Settings2 event) {
        Object handles = event.get("handles");
        if (Boolean.TRUE.equals(event.get("duplicates")) && handles instanceof List) {
            for (Object handle : (List<?>) handles) {
                if (handle instanceof DocumentHandle && ((DocumentHandle) handle).getDocument() != null) {
                    ((DocumentHandle) handle).getDocument().getHandles().remove(handle);
                }
            }
        }
    }

    /** Hands the key events to a component, as {@link #register(KeyHandler)} does for a key handler. */
    public void addKeyHandler(KeyEventHandler handler) {
        register(handler::handleKeyEvent);
    }

    private final List<DocumentView> documentViews = new CopyOnWriteArrayList<>();

    /** Registers a view of the context's documents. */
    public void register(DocumentView view) {
        if (!documentViews.contains(view)) {
            documentViews.add(view);
        }
    }

    private final Map<CommandKey, Function<Object, Object>> commandHandlers = new ConcurrentHashMap<>();

    /** Sets what handles a command (null for nothing): it gets the command's object and gives its answer. */
    public void setCommandHandler(CommandKey key, Function<Object, Object> handler) {
        if (handler == null) {
            commandHandlers.remove(key);
        } else {
            commandHandlers.put(key, handler);
        }
    }

    /**
     * Executes a command: its handler gets the object; a command no handler takes runs the object when
     * it is a task.
     *
     * @return the handler's answer; for a task run, true; otherwise null
     */
    public Object execute(CommandKey key, Object argument) {
        Function<Object, Object> handler = commandHandlers.get(key);
        if (handler != null) {
            return handler.apply(argument);
        }
        if (argument instanceof Runnable) {
            ((Runnable) argument).run();
            return Boolean.TRUE;
        }
        Log.logger.debug("No handler for the command " + key);
        return null;
    }

    private String notes;

    /** The notes the user keeps with the context's views, or null. */
    public String getNotes() {
        return notes;
    }

    /**
     * @param notify whether the views are redrawn
     */
    public void setNotes(String notes, boolean notify) {
        this.notes = notes;
        if (notify) {
            documentViews.forEach(DocumentView::refreshView);
        }
    }

    /** The component the context shows its data in (its frame's content), or null without a frame. */
    public Component getView() {
        JFrame frame = getFrame();
        return frame == null ? null : frame.getContentPane();
    }

    /** A search was ended with Escape: the key handlers get the Escape key, as from the view. */
    public void escapePressed() {
        Component source = getView() != null ? getView() : new JPanel();
        dispatchKey(new KeyEvent(source, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ESCAPE,
                KeyEvent.CHAR_UNDEFINED));
    }

    /** A filter was applied to the tables: the view shows the wait cursor until the tables are drawn again. */
    public void filterApplied(Object filter) {
        Component view = getView();
        if (view != null) {
            view.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            SwingUtilities.invokeLater(() -> view.setCursor(Cursor.getDefaultCursor()));
        }
    }

    private final Settings2 actions = new Settings2();

    /** The icons of the context's actions, by action key; an action without one takes the default. */
    public Settings2 getActions() {
        return actions;
    }

    /**
     * Asks whether a command is handled by a handler set on this context (else its work runs on
     * the caller's side).
     */
    public Object query(CommandKey key, Object argument) {
        return Boolean.valueOf(commandHandlers.containsKey(key));
    }

    private GizmoBase gizmo;

    /** The gizmo the views show for the selected item, or null. */
    public GizmoBase getGizmo() {
        return gizmo;
    }

    public void setGizmo(GizmoBase gizmo) {
        this.gizmo = gizmo;
    }

    private final List<AppContext> views = new CopyOnWriteArrayList<>();

    /** Registers a 3D view of the context. */
    void addView(AppContext view) {
        if (!views.contains(view)) {
            views.add(view);
        }
    }

    /** Runs an action on each running context (there is one at most). */
    public static void forEach(Consumer<Context2> action) {
        if (instance != null) {
            action.accept(instance);
        }
    }

    /**
     * Runs an action on each 3D view of the context.
     *
     * @param refresh whether the views are drawn again afterwards
     */
    public void apply(Consumer<AppContext> action, boolean refresh) {
        for (AppContext view : views) {
            action.accept(view);
            if (refresh) {
                view.refreshView();
            }
        }
    }

    /** The program's options as a document export records them: the render switches, by name. */
    public Settings2 getOptions() {
        Settings2 options = new Settings2();
        options.put("shadows", shadows);
        options.put("fog", fog);
        options.put("antialias", antialias);
        options.put("lighting", lighting);
        options.put("textures", textures);
        options.put("wireframe", wireframe);
        return options;
    }

    /**
     * Applies a listener of the view settings to the running context; without one, the listener
     * keeps its defaults.
     *
     * @param description
     *        what the listener updates, for the log.
     */
    public static void addListener(Consumer<Context2> listener, Messages description) {
        Context2 context = current();
        if (context != null) {
            Log.logger.debug("Applying view settings: " + description);
            listener.accept(context);
        }
    }

    /** The size points are drawn with, in pixels (preference {@code view.point.size}). */
    public float getPointSize() {
        return preferences.getFloat("view.point.size", 2.0f);
    }

    // ---- what the painted navigation menu of the views (ViewNavigationPanel) asks of the context

    private boolean toggleActive;

    /** Whether the views show the stations of the other projects as well. */
    public boolean isToggleActive() {
        return toggleActive;
    }

    /**
     * Shows or hides the stations of the other projects in the views.
     *
     * @param refresh whether the views are drawn again
     */
    public void setToggleActive(boolean active, boolean refresh) {
        toggleActive = active;
        apply(view -> { }, refresh);
    }

    /** Shows or hides the point cloud in the context's views of a kind. */
    public void setViewMode(boolean shown, ViewMode mode) {
        apply(view -> {
            if (view.getViewMode() == mode) {
                view.pointCloudShown = shown;
            }
        }, true);
    }

    /**
     * Takes a picture of a view: what it shows on screen, saved as a PNG file in the user's exports folder.
     *
     * @return the file, or null when the view is not on screen or the file cannot be written
     */
    public File toggleImages(AppContext view) {
        if (view == null || !view.isShowing()) {
            return null;
        }
        try {
            Rectangle area = new Rectangle(view.getLocationOnScreen(), view.getSize());
            BufferedImage image = new Robot().createScreenCapture(area);
            Path folder = FileSource.getInstance().getDirectory();
            Files.createDirectories(folder);
            File file = folder.resolve("view-" + System.currentTimeMillis() + ".png").toFile();
            ImageIO.write(image, "png", file);
            Log.logger.info("Picture of the view saved in " + file);
            return file;
        } catch (Exception e) {
            Log.logger.warn("No picture of the view: " + e);
            return null;
        }
    }

    /**
     * Shows a station in the context's plan views: they centre on it.
     *
     * @param focus whether the plan views centre on the station
     * @param refresh whether the views are drawn again
     */
    public void showItem(DataItem item, boolean focus, boolean refresh) {
        apply(view -> {
            if (focus && view instanceof DocumentSource && item.getPosition() != null) {
                ((DocumentSource) view).lookAt(item.getPosition(), null, -1);
            }
        }, refresh);
    }

    /** The 3D views of the context, in the order they were registered. */
    public List<AppContext> getContexts() {
        return Collections.unmodifiableList(views);
    }

    /** The 3D views of the context. */
    public List<AppContext> getViews() {
        return Collections.unmodifiableList(views);
    }

    /** The 3D views of a kind. */
    public List<AppContext> getViewsOfMode(ViewMode mode) {
        List<AppContext> found = new ArrayList<>();
        for (AppContext view : views) {
            if (view.getViewMode() == mode) {
                found.add(view);
            }
        }
        return found;
    }

    /** Draws the 3D views again. */
    public void refreshViews() {
        apply(view -> { }, true);
    }

    /** The name of the user the context works for (the shapes it creates are theirs). */
    public String getOwner() {
        return System.getProperty("user.name");
    }

    private final List<Object[]> records = new ArrayList<>();

    /** Records a command done on an item, for undo. */
    public void record(CommandKey command, Object item) {
        records.add(new Object[] { command, item });
    }

    /** Removes an item from the context's items (a shape being created that was replaced). */
    public void remove(Object item) {
        records.add(new Object[] { CommandKey.DELETE_ITEMS, item });
    }

    /** A new progress bar for a long task. */
    public JProgressBar newProgress() {
        return new JProgressBar();
    }

    /** Whether the tables may read the session's items: no session is open, or it has a project. */
    public boolean isReady() {
        AppContext3 session = AppContext3.current();
        return session == null || session.isReady(false);
    }

    private ContextSpec spec;

    /** The panel that shows the context's running task (made on first use). */
    public ContextSpec getSpec() {
        if (spec == null) {
            spec = new ContextSpec();
        }
        return spec;
    }

    /** Registers a window of this context: as a key handler and/or a document view, as it is one. */
    public void register(Object window) {
        if (window instanceof KeyHandler handler) {
            register(handler);
        }
        if (window instanceof DocumentView view) {
            register(view);
        }
    }

    /** Takes a window registered by {@link #register(Object)} off. */
    public void unregister(Object window) {
        if (window instanceof KeyHandler handler) {
            unregister(handler);
        }
    }

    /** Shows a message with its details in a text below it. */
    public void showMessage(Component parent, Messages title, Messages message, String details) {
        JTextArea text = new JTextArea(details == null ? "" : details.trim(), 8, 50);
        text.setEditable(false);
        JPanel panel = new JPanel(new BorderLayout(0, 8));
        panel.add(new JLabel(message.toString()), BorderLayout.NORTH);
        panel.add(new JScrollPane(text), BorderLayout.CENTER);
        JOptionPane.showMessageDialog(parent, panel, title.toString(), JOptionPane.INFORMATION_MESSAGE);
    }

    // ---- what the context menus (ContextMenus) ask of the running context

    private final Map<String, String> iconNames = new ConcurrentHashMap<>();

    /** Whether 3D views are open in the context. */
    public boolean is3DEnabled() {
        return !getViews().isEmpty();
    }

    /** The context's walk view, or null when none is open. */
    public WalkView getWalkView() {
        for (AppContext view : getViews()) {
            if (view instanceof WalkView) {
                return (WalkView) view;
            }
        }
        return null;
    }

    /** Draws a document in the 3D views and makes the walk view the active view. */
    public void showInWalkView(Document2 document, WalkView walkView) {
        document.setDrawFlag(DrawMode.DRAWN_IN_3D, true, false);
        walkView.setActive(true);
        walkView.refreshView();
    }

    /**
     * Opens the property window of an item.
     *
     * @param owner the window it belongs to, or null
     * @param modal whether it blocks its owner until closed
     * @return the window, shown
     */
    public Window openEditor(Node2 item, Window owner, boolean modal, Prefs prefs) {
        ItemDialog dialog = new ItemDialog(owner, item);
        if (modal) {
            dialog.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
        }
        dialog.setVisible(true);
        return dialog;
    }

    /** The icon name of each item type (menu entries of items show it); types without one have none. */
    public Map<String, String> getIconNames() {
        return iconNames;
    }

    /** POV windows: zooming with the wheel is on; changing station animates; SCAN / UHD image resolutions exist (none here). */
    public static boolean zoomEnabled = true, animateTransitions = true, scanAvailable, uhdAvailable;

    /**
     * Opens an item: its property window over the view's window (the popup menus' "Open"; ).
     *
     * @param view the component the window belongs to, or null
     * @param modal whether the window blocks its owner
     * @param restore unused here: the window opens as it was last
     */
    public void open(DocumentHandle item, Object view, boolean modal, boolean restore) {
        Window owner = view instanceof Component ? SwingUtilities.getWindowAncestor((Component) view) : null;
        openEditor(item, owner, modal, Prefs.DEFAULT);
    }

    /**
     * Shows the document of an item in the walk view.
     *
     * @param done run once it is shown, or null
     */
    public void openInView(DocumentHandle item, WalkView walkView, Runnable done) {
        Document2 document = item.getDocument();
        if (document != null) {
            showInWalkView(document, walkView);
        }
        if (done != null) {
            done.run();
        }
    }

    /** Whether a top (plan) view of this context is open. */
    public boolean isTopViewOpen() {
        return !getViewsOfMode(ViewMode.TOP_VIEW).isEmpty();
    }

    /** Whether a 3D view of this context is open. */
    public boolean isView3DOpen() {
        return !getViewsOfMode(ViewMode.VIEW3D).isEmpty();
    }

    // ---- what the POV views ask of their context

    private CompassFactory compassFactory;

    /** The context's top view (the first one opened), or null. */
    public TopViewPanel getTopView() {
        for (AppContext view : getViewsOfMode(ViewMode.TOP_VIEW)) {
            if (view instanceof TopViewPanel topView) {
                return topView;
            }
        }
        return null;
    }

    /** Builds the compasses the POV views draw in the other views (half as long as the view cones: "view.cone.length", 25). */
    public CompassFactory getCompassFactory() {
        if (compassFactory == null) {
            compassFactory = new CompassFactory(getViewSettings().getDouble("view.cone.length", 25.0) / 2);
        }
        return compassFactory;
    }

    /** Whether the views may be panned (the view setting "navigation.pan", on unless set off). */
    public boolean isPanAllowed() {
        return getViewSettings().getBoolean("navigation.pan", true);
    }

    /** Asks the running context; without one, the default is the answer. */
    public static <T> T query(Function<Context2, T> question, T defaultValue) {
        Context2 context = getInstance();
        if (context == null) {
            return defaultValue;
        }
        T answer = question.apply(context);
        return answer != null ? answer : defaultValue;
    }

    /** A POV view moved from one station to another: the context's other views draw it again. */
    public void onLocatorChanged(AppContext view, DataItem previous, DataItem locator) {
        apply(other -> {
            if (other != view) {
                other.refreshView();
            }
        }, false);
    }

    /**
     * Shows a scene item in the context's plan views: they centre on the station it is seen from.
     *
     * @return whether it was shown (it has a station)
     */
    public boolean showItem(Item item, boolean focus, boolean refresh) {
        ItemInfo info = item == null ? null : item.getInfo();
        if (info == null || info.getLocator() == null) {
            return false;
        }
        showItem(info.getLocator(), focus, refresh);
        return true;
    }

    /* The POV views read their field of view from the view settings: the default, 135 degrees. */
    {
        viewSettings.putIfAbsent("fieldOfView", 135.0);
    }

    // ---- MainFrame3's entry table and side view

    private EntryPresenter presenter;
    private final List<HostComponent> hostedComponents = new CopyOnWriteArrayList<>();
    private final List<BranchGroup> models = new CopyOnWriteArrayList<>();

    /** The presenter of the entry table the context shows (the last opened). */
    public void setPresenter(EntryPresenter presenter) {
        this.presenter = presenter;
    }

    /** The filters the context's tables offer: the user's ("table.filters", separated by '|'), else one on the name. */
    public String[] getFilterNames() {
        String filters = preferences.get("table.filters", null);
        return filters != null ? filters.split("\\|") : new String[] { "name=name; field=name; type=text; operator=contains" };
    }

    /** Keeps a component docked in one of the context's windows. */
    public void addComponent(HostComponent component) {
        if (!hostedComponents.contains(component)) {
            hostedComponents.add(component);
        }
    }

    /** Keeps the scene of a view of the context. */
    public void addModel(BranchGroup model) {
        if (model != null && !models.contains(model)) {
            models.add(model);
        }
    }

    /** Makes a node the selected one (the node menus and editors work on). */
    public void select(Node2 node) {
        Application.getInstance().select(node);
    }

    /** The view elements are shown in: the walk view, or null when none is open. */
    public WalkView getActiveView() {
        return getWalkView();
    }

    /** A 3D view of the context goes away (see {@link #addView}). */
    void removeView(AppContext view) {
        views.remove(view);
    }

    // ---- the user's own coordinate-system profiles

    private final List<CustomProfile> customProfiles = new CopyOnWriteArrayList<>();

    /** The profiles the user made; the list can be changed. */
    public List<CustomProfile> getCustomProfiles() {
        return customProfiles;
    }

    /** Deletes a profile the user made; the profile in force falls back to its preset when it was this one. */
    public void removeProfile(CustomProfile profile) {
        customProfiles.remove(profile);
        if (Application.getProfileSelection().getProfile() == profile) {
            Application.getProfileSelection().setCurrent(Application.getProfileSelection().getCurrent());
        }
    }

    private boolean syncOnExit;
    private boolean backupOnExit;

    /** Whether the data is synchronised with the second copy when the program ends. */
    public void setSyncOnExit(boolean syncOnExit) {
        this.syncOnExit = syncOnExit;
    }

    /** Whether a backup of the data is made when the program ends. */
    public void setBackupOnExit(boolean backupOnExit) {
        this.backupOnExit = backupOnExit;
    }

    // ---- the context menus' view actions (MenuAction)

    /** The component the user works in: the focused one, else the first 3D view, else null. */
    public Component getActiveComponent() {
        Component focused = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        if (focused != null) {
            return focused;
        }
        return getViews().isEmpty() ? null : getViews().get(0);
    }

    /**
     * Shows an item in the walk view: its document drawn there; the camera moved to a point when one
     * is given (a route's start or end).
     */
    public void openNode(Node2 node, WalkView walkView, Point3f from) {
        if (node instanceof DocumentHandle) {
            openInView((DocumentHandle) node, walkView, null);
        } else if (node instanceof Document2) {
            showInWalkView((Document2) node, walkView);
        }
        if (from != null) {
            walkView.getCamera().setPosition(from.x, from.y, from.z, null);
        }
    }

    /**
     * Turns the 3D views' cameras to an item: to the point given, else to the item's position.
     *
     * @param animate whether the cameras move smoothly (they turn at once here)
     * @param clampAngles whether the views keep their pitch limits (they keep them anyway)
     */
    public void openNodeWithCamera(Node2 node, Point3f at, boolean animate, boolean clampAngles) {
        Point3d target = at != null ? new Point3d(at) : node.getPosition(true);
        if (target == null) {
            return;
        }
        for (AppContext view : getViews()) {
            view.getCanvas().lookAt(target, null);
        }
        refreshViews();
    }

    /** The view showing a file that can be read again, or null. */
    public FileSource2 getFileSource() {
        for (AppContext view : getViews()) {
            if (view instanceof FileSource2) {
                return (FileSource2) view;
            }
        }
        return null;
    }

    /** Where the changes of the workbench's items are told ({@link DataHub}). */
    public static DataHub getEventBus() {
        return DataHub.getInstance();
    }

    /**
     * Opens a scene item of the workbench: the property window of the node it stands for (a
     * {@link HandleItem}); other items have none.
     */
    public void open(Item item, Object view, boolean modal, boolean restore) {
        if (item instanceof HandleItem) {
            Window owner = view instanceof Component ? SwingUtilities.getWindowAncestor((Component) view) : null;
            openEditor(((HandleItem) item).getNode(), owner, modal, Prefs.DEFAULT);
        }
    }

    /** Shows the document of a workbench item's node in the walk view; {@code done} runs after, when given. */
    public void openInView(Item item, WalkView walkView, Runnable done) {
        Node2 node = item instanceof HandleItem ? ((HandleItem) item).getNode() : null;
        Document2 document = node instanceof Document2 ? (Document2) node : node instanceof DocumentHandle ? ((DocumentHandle) node).getDocument() : null;
        if (document != null) {
            showInWalkView(document, walkView);
        }
        if (done != null) {
            done.run();
        }
    }
}
