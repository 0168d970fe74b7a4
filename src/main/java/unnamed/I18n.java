package unnamed;

import java.util.Locale;

/**
 * The user's language and the locale of the number and date formats: each is held as the default
 * locale of its category, where the program's texts and formats read it.
 */
public class I18n {

    private I18n() {
    }

    /** Sets the language that the program's windows show. */
    public static void setLocale(Locale newLocale) {
        Locale.setDefault(Locale.Category.DISPLAY, newLocale);
    }

    /** Sets the locale that numbers and dates are written and read in. */
    public static void setFormatLocale(Locale newLocale) {
        Locale.setDefault(Locale.Category.FORMAT, newLocale);
    }

    /** Takes a language with its formats, as it is chosen. */
    public static void applyLocale(Locale newLocale) {
        setLocale(newLocale);
        setFormatLocale(newLocale);
    }

    /** Goes back to a language and its formats when a choice is dropped. */
    public static void restoreLocale(Locale oldLocale) {
        applyLocale(oldLocale);
    }
}
