package unnamed;

import java.nio.file.Path;
import java.io.IOException;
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

    /** Flag holder left by the obfuscator: with path parts, the dialogs show paths as one text. */
    public static String[] getPathParts() {
        return new String[0];
    }

    /** The canonical file, or the absolute one when it cannot be resolved (or, with strict, null). */
    public static File canonicalize(File file, boolean strict) {
        try {
            return file.getCanonicalFile();
        } catch (IOException e) {
            return strict ? null : file.getAbsoluteFile();
        }
    }

    /** The file of a name in a folder. */
    public static File resolve(Path folder, String name) {
        return folder.resolve(name).toFile();
    }
}
