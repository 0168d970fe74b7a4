package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import org.jogamp.vecmath.Point3d;

/**
 * Flag holder left by the obfuscator: the mode its callers branch on. It holds the mode
 * under which a switch read as 1 counts as on.
 */
public class AppState {

    private static int mode = 1;

    public static int getMode() {
        return mode;
    }

    private final Map<String, LocationRecord> registry = new LinkedHashMap<>();

    /** The named location records of the state, in the order they were added (the state's own map). */
    public Map<String, LocationRecord> getRegistry() {
        return registry;
    }

    /** The point cloud a view shows: its origin and whether it is shown. */
    public static class Cloud {
        public Point3d origin = new Point3d();
        public boolean visible;
    }

    /** The point cloud a view shows (AppContext's view state). */
    public final Cloud current = new Cloud();
}
