package unnamed;

import java.util.prefs.Preferences;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Locale;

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
        } catch (java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }
}
