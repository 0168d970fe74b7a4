package unnamed;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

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
    public static void writeAttribute(Document document, Element element, String name, Object value) {
        if (value == null) {
            return;
        }
        Attr attribute = document.createAttribute(name);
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

    /**
     * Reads a number that must lie within a range.
     *
     * @throws NumberFormatException when the text is no number or the number is out of the range
     */
    public static Number parse(String text, double min, double max) {
        double value = Double.parseDouble(text.trim().replace(',', '.'));
        if (value < min || value > max) {
            throw new NumberFormatException(value + " is not within " + min + " and " + max);
        }
        return value;
    }
}
