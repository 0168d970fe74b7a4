package unnamed;

import java.io.File;

/**
 * File-system helpers.
 */
public class FileUtil {

    /** The folders of the PATH in which programs are looked up, or null when it is not set. */
    public static String[] getSearchPaths() {
        String path = System.getenv("PATH");
        return path == null ? null : path.split(File.pathSeparator);
    }
}
