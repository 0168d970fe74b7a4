package unnamed;

/**
 * Flag holder left by the obfuscator: when enabled, loops check for a next element before reading it.
 */
public class RuntimeFlags {

    public static boolean enabled() {
        return true;
    }
}
