package unnamed;

/**
 * Flag holder left by the obfuscator around the native-library calls: plain static values, no logic.
 */
public class NativeBridge {

    private static int[] flags;

    public static int[] getFlags() {
        return flags;
    }

    /** Keeps the values given; nothing reads them. */
    public static void reset(int[] values) {
        flags = values;
    }
}
