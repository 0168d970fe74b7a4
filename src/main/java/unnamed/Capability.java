package unnamed;

/**
 * Flag holder left by the obfuscator: a state its callers read and flip, and a check. The state
 * is off and the check fails, under which the views take their working branch.
 */
public class Capability {

    private static boolean state;

    public static boolean getState() {
        return state;
    }

    public static void setState(boolean value) {
        state = value;
    }

    public static boolean check() {
        return false;
    }
}
