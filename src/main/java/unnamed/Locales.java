package unnamed;

/**
 * The language tag the program starts in.
 */
public class Locales {

    public static String defaultLocale = "en";
}
