package unnamed;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The program's text, looked up by key in the bundle {@code messages} of the default locale; as a
 * value, the text of one key with its arguments.
 */
public class Messages {

    private static final String BUNDLE = "messages";

    /** The message of a progress set back to its start. */
    public static final Messages RESET = new Messages("progress.reset");

    /** The title of a message that has none of its own. */
    public static final Messages TITLE = new Messages("messages.title");

    private final String key;
    private final Object[] args;

    public Messages(String key, Object... args) {
        this.key = key;
        this.args = args;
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

    /** The text of a key, formatted with the arguments. */
    public static String format(String key, Object... args) {
        return get(key, args);
    }

    /** The text of a key, formatted with the arguments. */
    public static String getString(String key, Object... args) {
        return get(key, args);
    }

    /** The text of a key in the current language. */
    public static String translate(String key) {
        return get(key);
    }

    /** Whether the bundle holds the key. */
    public static boolean isValid(String key) {
        try {
            return key != null && ResourceBundle.getBundle(BUNDLE).containsKey(key);
        } catch (MissingResourceException e) {
            return false;
        }
    }

    @Override
    public String toString() {
        return get(key, args);
    }

    /** No text. */
    public static final Messages DEFAULT = new Messages("");

    /** No text (the same as {@link #DEFAULT}). */
    public static final Messages NONE = DEFAULT;

    /** No text (the toolbars' buttons without a label). */
    public static final Messages EMPTY = DEFAULT;

    /** No text (the view toolbar's mode toggle when its side panel is folded). */
    public static final Messages DEFAULT_LABEL = DEFAULT;
}
