package unnamed;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import org.w3c.dom.NodeList;

/**
 * DOM helpers.
 */
public class XmlUtils {

    private XmlUtils() {
    }

    /**
     * Finds the element with the given id attribute, searching depth first from an element.
     *
     * @param root
     *        the element to search from, itself included.
     * @param id
     *        the id wanted.
     *
     * @return the element, or null if none has that id.
     */
    public static Element findElement(Element root, String id) {
        if (root == null || id == null) {
            return null;
        }
        if (id.equals(root.getAttribute("id"))) {
            return root;
        }
        for (Node child = root.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) {
                Element found = findElement((Element) child, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The elements of a node list, in order; nodes of other kinds are left out. */
    public static List<Element> toList(NodeList nodes) {
        List<Element> elements = new ArrayList<>(nodes.getLength());
        for (int i = 0; i < nodes.getLength(); i++) {
            if (nodes.item(i) instanceof Element) {
                elements.add((Element) nodes.item(i));
            }
        }
        return elements;
    }

    /** Adds a child element with a tag and a text (none when empty) as the last child of a parent. */
    public static Element appendElement(Element parent, String tag, String text) {
        Element child = parent.getOwnerDocument().createElement(tag);
        if (text != null && !text.isEmpty()) {
            child.setTextContent(text);
        }
        parent.appendChild(child);
        return child;
    }

    /** The first child element of a parent with the given tag, or null. */
    public static Element getChild(Element parent, String tag) {
        if (parent == null) {
            return null;
        }
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element && tag.equals(((Element) child).getTagName())) {
                return (Element) child;
            }
        }
        return null;
    }

    /** The text of the first child element of a parent with the given tag, or null when there is none. */
    public static String getChildText(Element parent, String tag) {
        Element child = getChild(parent, tag);
        return child == null ? null : child.getTextContent();
    }

    /** The value of an element's attribute, or null when the element has no such attribute. */
    public static String attribute(Element element, String name) {
        return element.hasAttribute(name) ? element.getAttribute(name) : null;
    }

    /** The whole number an element's attribute holds; 0 when it has none. */
    public static int intAttribute(Element element, String name) {
        String value = attribute(element, name);
        return value == null || value.isBlank() ? 0 : Integer.parseInt(value.trim());
    }

    /** The number an element's attribute holds, or the default when it has none. */
    public static double doubleAttribute(Element element, String name, double defaultValue) {
        String value = attribute(element, name);
        return value == null || value.isBlank() ? defaultValue : Double.parseDouble(value.trim());
    }

    /**
     * The color an element's attribute holds ("#rrggbb", "0xrrggbb" or a decimal RGB number),
     * or null when it has none.
     */
    public static Color getColor(Element element, String name) {
        String value = attribute(element, name);
        if (value == null || value.isBlank()) {
            return null;
        }
        return Color.decode(value.trim());
    }

    /**
     * A value an element holds under a name: its attribute of that name, else the text of its child
     * element of that name (the POV view is saved as child elements); null when it has neither.
     */
    public static String getAttribute(Element element, String name) {
        String value = attribute(element, name);
        return value != null ? value : getChildText(element, name);
    }
}
