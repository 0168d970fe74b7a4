package unnamed;

/**
 * A text value given by its key and arguments, looked up in the program's bundle; see {@link Messages}.
 */
public class LocalizedText extends Messages {

    public LocalizedText(String key, Object... args) {
        super(key, args);
    }
}
