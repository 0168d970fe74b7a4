package unnamed;

/**
 * Debug switches, set with -Ddebug=true.
 */
public class DebugFlags {

    public static boolean isEnabled() {
        return Boolean.getBoolean("debug");
    }

    /** Whether the program runs from its build folder: -Ddebug=true. */
    public static boolean isDebug() {
        return isEnabled();
    }

    /** Whether the gizmos log what they pick: -Dverbose=true. */
    public static boolean verbose = Boolean.getBoolean("verbose");

    /** Whether the program runs unattended (-Dbatch=true): it waits for no key. */
    public static boolean isBatchMode() {
        return Boolean.getBoolean("batch");
    }
}
