package unnamed;

/**
 * Flag holder left by the obfuscator: the mode its callers test against null. It holds a mode, so
 * that their loops check their bounds.
 */
public class Preferences {

    private static final String mode = "default";

    public static String getMode() {
        return mode;
    }

    /** The mode, as the property sheets read it (not null, so their loops check their bounds). */
    public static String current() {
        return mode;
    }
}
