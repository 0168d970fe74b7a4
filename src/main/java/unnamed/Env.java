package unnamed;

/**
 * Holders left by the obfuscator: plain static values their callers branch on.
 */
public class Env {

    /**
     * A state holder. It holds nothing until something is set, and the catalog code reads its
     * emptiness as "take the normal path".
     */
    public static class Matrix2 {

        private static String state;

        public static String get() {
            return state;
        }

        public static void set(String value) {
            state = value;
        }
    }
}
