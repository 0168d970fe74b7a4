package unnamed;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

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
}
