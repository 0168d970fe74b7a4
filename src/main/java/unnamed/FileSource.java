package unnamed;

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
}
