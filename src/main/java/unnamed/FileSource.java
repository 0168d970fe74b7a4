package unnamed;

import java.util.prefs.Preferences;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Locale;
import java.net.URISyntaxException;
import java.util.prefs.BackingStoreException;

/**
 * The program's folders and the system it runs on.
 */
public class FileSource {

    private static final FileSource instance = new FileSource();

    public static FileSource getInstance() {
        return instance;
    }

    /** The program's own folder: -Dapp.home, else the working folder. */
    public Path getBaseDir() {
        return Paths.get(System.getProperty("app.home", "")).toAbsolutePath();
    }

    /** The user's settings folder: -Duser.settings, else .viewer in the home folder. */
    public Path getUserDir() {
        return Paths.get(System.getProperty("user.settings", System.getProperty("user.home") + "/.viewer"));
    }

    /**
     * Returns the name of the operating system in lower case, e.g. "windows 11", "mac os x", "linux".
     *
     * @return the name, or null if the system does not tell.
     */
    public static String getPlatform() {
        String name = System.getProperty("os.name");
        return name == null ? null : name.toLowerCase(Locale.ROOT);
    }

    private static final Preferences preferences = Preferences.userRoot().node("viewer");

    /** The language the user chose, or null. */
    public static String getStoredLanguage() {
        return preferences.get("language", null);
    }

    public static void setStoredLanguage(String language) {
        preferences.put("language", language);
    }

    /** A path typed by the user, with '/' separators and no trailing separator. */
    public static String normalizePath(String path) {
        String normal = path.trim().replace('\\', '/');
        return normal.length() > 1 && normal.endsWith("/") ? normal.substring(0, normal.length() - 1) : normal;
    }

    /** The code of this program's module, as licences name the modules they allow. */
    public String getModuleCode() {
        return "VIEWER";
    }

    /** Where the program's code lies: its jar, or the folder of its classes. */
    public Path getPath() {
        try {
            return Paths.get(FileSource.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The system the program runs on, or null when it does not tell its name. */
    public static FileSource current() {
        return System.getProperty("os.name") == null ? null : instance;
    }

    /** How the system is described when it does not tell its name. */
    public static String defaultDescription() {
        return "unknown system";
    }

    /** The name of the system the program runs on, e.g. "Linux". */
    public String getName() {
        return System.getProperty("os.name");
    }

    /** The version of the system the program runs on. */
    public String getVersion() {
        return System.getProperty("os.version", "");
    }

    /* The defaults of the playback and clock settings (SettingsPanel3). */

    /** Default time factor of the clock. */
    public static double getDefaultFactor() {
        return 1.0;
    }

    /** Default scale of the time factor. */
    public static double getDefaultMultiplier() {
        return 1.0;
    }

    /** Default steps per clock tick. */
    public static int getDefaultCount() {
        return 1;
    }

    /** Default clock ticks per hour (running forward). */
    public static int getDefaultRate() {
        return 4;
    }

    /** Default playback speed. */
    public static int getDefaultSpeed() {
        return 5;
    }

    /** Default frames per playback step. */
    public static int getDefaultLimit() {
        return 5;
    }

    /** Reads the user's stored choices again (they may have been changed by another program). */
    public void reload() {
        try {
            preferences.sync();
        } catch (BackingStoreException e) {
            Log.logger.warn("Cannot read the stored choices: " + e.getMessage());
        }
    }

    /** The height of the eye of a walking camera over the floor, in metres: the view setting {@code eye.height}, 1.6 by default. */
    public static float getHeightOffset() {
        return Context2.getInstance().getViewSettings().getFloat("eye.height", 1.6f);
    }

    /** The folder documents are written to by default: the user's exports folder. */
    public Path getDirectory() {
        return getUserDir().resolve("exports");
    }

    /** The name of the file the program runs from (its jar or classes folder). */
    public String getFileName() {
        Path name = getPath().getFileName();
        return name == null ? "" : name.toString();
    }

    /** The folder a project is worked on in (see {@link Settings#resolvePath(Project, boolean)}). */
    public Path getProjectDirectory(Project2 project) {
        return Settings.getInstance().resolvePath(project, false);
    }

    /** The project the program's current configuration belongs to, or null when none is open. */
    public ProjectBase getOwner() {
        Config config = Application.getConfig();
        return config == null ? null : new LocalProject(config.getContext());
    }

    /** The name of the person working with the program (the system's user). */
    public String getTitle() {
        return System.getProperty("user.name", "");
    }

    /** The size of toolbar icons (-Dicon.size), 0 when not set. */
    public static int getIconSize() {
        return Integer.getInteger("icon.size", 0);
    }

    /** A path made absolute, without "." and ".." parts. */
    public static Path normalize(Path path) {
        return path.toAbsolutePath().normalize();
    }

    /** The patch and effect settings of a patch mode as the user last saved them, else its defaults. */
    public EffectStyle loadStyle(PatchMode mode) {
        return EffectStyle.load(mode);
    }

    /* The program state the preferences dialog stores with the user's choices. */

    public static void setVersion(String version) {
        preferences.put("version", version == null ? "" : version);
    }

    public static void setBuild(int build) {
        preferences.putInt("build", build);
    }

    public static void setTimestamp(long timestamp) {
        preferences.putLong("timestamp", timestamp);
    }

    public static void setCounter(int counter) {
        preferences.putInt("counter", counter);
    }

    public static void setLimit(int limit) {
        preferences.putInt("limit", limit);
    }
}
