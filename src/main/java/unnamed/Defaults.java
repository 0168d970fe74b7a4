package unnamed;

import java.nio.file.Path;

/**
 * Path helpers.
 */
public class Defaults {

    /** A relative path as a class-path resource name, '/'-separated. */
    public static String toResourceName(Path path) {
        return path.toString().replace('\\', '/');
    }
}
