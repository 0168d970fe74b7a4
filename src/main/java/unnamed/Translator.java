package unnamed;

/**
 * The program's text by key, as {@link Messages} reads it.
 */
public class Translator {

    private Translator() {
    }

    public static String translate(String key) {
        return Messages.get(key);
    }
}
