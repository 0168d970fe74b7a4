package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

/**
 * The attributes of an item: named values, and a text to which parts can be appended.
 */
public class Attributes2 {

    private final Map<String, Object> values = new LinkedHashMap<>();
    private final StringBuilder text = new StringBuilder();

    /** The value of an attribute, or null. */
    public Object get(String name) {
        return values.get(name);
    }

    /** The value of an attribute as text, or null when it has none. */
    public String getString(String name) {
        Object value = values.get(name);
        return value == null ? null : value.toString();
    }

    /** Sets the value of an attribute; a null value removes it. */
    public void set(String name, Object value) {
        if (value == null) {
            values.remove(name);
        } else {
            values.put(name, value);
        }
    }

    /** The text. */
    public String getText() {
        return text.toString();
    }

    /** Replaces the text. */
    public void setText(String text) {
        this.text.setLength(0);
        this.text.append(text);
    }

    /** Adds a part at the end of the text. */
    public void append(String part) {
        text.append(part);
    }

    /** Takes the attributes of an XML element. */
    public void load(Element element) {
        NamedNodeMap map = element.getAttributes();
        for (int i = 0; i < map.getLength(); i++) {
            set(map.item(i).getNodeName(), map.item(i).getNodeValue());
        }
    }

    /** Removes every attribute and the text. */
    public void clear() {
        values.clear();
        text.setLength(0);
    }
}
