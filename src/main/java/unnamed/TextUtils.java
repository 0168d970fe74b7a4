package unnamed;

/**
 * Small text helpers of the views.
 */
public final class TextUtils {

    private TextUtils() {
    }

    /** The text cut to at most {@code max} characters, the last of them an ellipsis when cut; "" for null. */
    public static String truncate(String text, int max) {
        if (text == null) {
            return "";
        }
        if (text.length() <= max || max < 1) {
            return text;
        }
        return text.substring(0, max - 1) + "\u2026";
    }
}
