package unnamed;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The program's text, looked up by key in the bundle {@code messages}; as a value, the text of one key.
 */
public class Messages {

    private static final String BUNDLE = "messages";

    /** The message of a progress set back to its start. */
    public static final Messages RESET = new Messages("progress.reset");

    private final String key;

    public Messages(String key) {
        this.key = key;
    }

    /** The text of a key, formatted with the arguments; the key itself where the bundle lacks it. */
    public static String get(String key, Object... args) {
        String text;
        try {
            text = ResourceBundle.getBundle(BUNDLE).getString(key);
        } catch (MissingResourceException e) {
            text = key;
        }
        return args.length == 0 ? text : MessageFormat.format(text, args);
    }

    @Override
    public String toString() {
        return get(key);
    }
}
