package unnamed;

/**
 * Flag holder left by the obfuscator: its callers branch on what it holds. It holds nothing.
 */
public class Guard {

    private static Guard[] flags;

    public static Guard current() {
        return null;
    }

    public static Object getHandler() {
        return null;
    }

    public static void check(Guard[] guards) {
    }

    public static void process(Guard[] guards) {
    }

    public static void setFlags(Guard[] guards) {
        flags = guards;
    }
}
