package unnamed;

/**
 * Flag holder left by the obfuscator; loading and saving change nothing.
 */
public class TokenStore {

    public static void load() {
    }

    public static void save(Guard[] guards) {
    }
}
