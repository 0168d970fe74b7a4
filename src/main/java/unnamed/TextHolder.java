package unnamed;

/**
 * Flag holder left by the obfuscator: a text kept aside while a shape is made.
 */
public final class TextHolder {

    private static String text = "";

    private TextHolder() {
    }

    public static String getText() {
        return text;
    }

    public static void setText(String value) {
        text = value;
    }
}
