package unnamed;

import java.nio.file.Path;

/**
 * Tells the placeholder path (no path chosen, {@link Defaults#EMPTY_PATH}) from a real one.
 */
public class Mirage {

    private Mirage() {
    }

    /** Whether the path is missing or the empty placeholder. */
    public static boolean isPlaceholder(Path path) {
        return path == null || path.equals(Defaults.EMPTY_PATH);
    }
}
