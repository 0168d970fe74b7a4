package unnamed;

/**
 * Reads numbers from typed text.
 */
public class NumberParser {

    /** The number in the text, or the default when there is none. */
    public static Number parse(String text, Number defaultValue) {
        try {
            return Double.valueOf(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return defaultValue;
        }
    }
}
