package unnamed;

/**
 * Flag holder left by the obfuscator: its callers branch on what it holds. It holds nothing.
 */
public class Flag {

    private static Flag[] flags;

    public static Flag current() {
        return null;
    }

    /** Keeps the holders given; nothing reads them. */
    public static void store(Flag[] holders) {
        flags = holders;
    }

    /** The held value: none. */
    public static Flag getValue() {
        return null;
    }
}
