package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A set of records stored in an archive's binary section, described by its prototype element: the
 * names of the record's fields, in the order the section stores them.
 */
public class BaseSprite {

    /** The names of the record's fields, in the prototype's order. */
    protected final List<String> names = new ArrayList<>();

    /**
     * @param loader
     *        the archive the records are read from.
     * @param prototype
     *        the prototype element: one child element per field of a record.
     */
    public BaseSprite(ArchiveSource loader, Element prototype) {
        for (Node child = prototype.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) {
                names.add(child.getNodeName());
            }
        }
    }
}
