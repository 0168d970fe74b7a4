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

    /** Sets an attribute of an element of the document to the text of a value; a null value sets none. */
    public static void writeAttribute(org.w3c.dom.Document document, org.w3c.dom.Element element, String name, Object value) {
        if (value == null) {
            return;
        }
        org.w3c.dom.Attr attribute = document.createAttribute(name);
        attribute.setValue(value.toString());
        element.setAttributeNode(attribute);
    }

    /**
     * The number in the text.
     *
     * @throws NumberFormatException when the text holds no number.
     */
    public static Number parse(String text) {
        return Double.valueOf(text.trim());
    }
}
