package unnamed;

/**
 * Checks on typed text.
 */
public class TextChecks {

    /** Whether the text is a whole number. */
    public static boolean isNumeric(String text) {
        return text != null && text.trim().matches("[0-9]+");
    }
}
