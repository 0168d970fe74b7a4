package unnamed;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The program's text by key, from the bundle that {@link Messages} reads, in the language of the
 * default locale.
 */
public class Messages2 {

    private Messages2() {
    }

    /** Loads the bundle of the default locale afresh. */
    public static void init() {
        reload();
        Log.logger.debug("Messages loaded for " + getLocale());
    }

    /** Drops the bundles read so far, so that the next look-up reads them again. */
    public static void reload() {
        ResourceBundle.clearCache();
    }

    /** Makes the text follow a language: it becomes the default locale. */
    public static void setLocale(Locale locale) {
        Locale.setDefault(locale);
        reload();
    }

    /** The language the text is in. */
    public static Locale getLocale() {
        return Locale.getDefault();
    }

    public static String get(String key) {
        return Messages.get(key);
    }

    public static String getString(String key) {
        return Messages.get(key);
    }

    public static String translate(String key) {
        return Messages.get(key);
    }
}
