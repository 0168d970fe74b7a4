package unnamed;

/**
 * Flag holder left by the obfuscator: the mode its callers branch on. It holds the mode
 * under which a switch read as 1 counts as on.
 */
public class AppState {

    private static int mode = 1;

    public static int getMode() {
        return mode;
    }

    private final java.util.Map<String, LocationRecord> registry = new java.util.LinkedHashMap<>();

    /** The named location records of the state, in the order they were added (the state's own map). */
    public java.util.Map<String, LocationRecord> getRegistry() {
        return registry;
    }

    /** The point cloud a view shows: its origin and whether it is shown. */
    public static class Cloud {
        public org.jogamp.vecmath.Point3d origin = new org.jogamp.vecmath.Point3d();
        public boolean visible;
    }

    /** The point cloud a view shows (AppContext's view state). */
    public final Cloud current = new Cloud();
}
