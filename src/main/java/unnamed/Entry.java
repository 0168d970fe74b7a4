package unnamed;

/**
 * Flag type left by the obfuscator.
 */
public class Entry {

    public static void register(Entry[] entries) {
    }
}
