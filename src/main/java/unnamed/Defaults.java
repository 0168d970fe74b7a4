package unnamed;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Path helpers.
 */
public class Defaults {

    /** A relative path as a class-path resource name, '/'-separated. */
    public static String toResourceName(Path path) {
        return path.toString().replace('\\', '/');
    }

    /** Creates the folders a file path needs. */
    public static void preparePath(Path path) {
        try {
            Path parent = path.toAbsolutePath().getParent();
            if (parent != null) {
                Files.createDirectories(parent);
            }
        } catch (IOException e) {
            Log.logger.error(Log.stackTrace(e));
        }
    }
}
