package unnamed;

/**
 * A text value given by its key (or its own text when no key has it); see {@link Messages}.
 */
public class Text extends Messages {

    public Text(String key, Object... args) {
        super(key, args);
    }
}
