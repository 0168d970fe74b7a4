package unnamed;

/**
 * Debug switches, set with -Ddebug=true.
 */
public class DebugFlags {

    public static boolean isEnabled() {
        return Boolean.getBoolean("debug");
    }
}
