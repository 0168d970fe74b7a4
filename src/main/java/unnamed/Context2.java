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
    public static java.util.Set<Integer> allowedTypes;
}
