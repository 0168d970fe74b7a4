package unnamed;

import java.awt.Color;

/**
 * A group being written: the document that stands for it.
 */
public class StackEntry {

    private final Document2 document;

    public StackEntry(Document2 document) {
        this.document = document;
    }

    /** The document written for the group. */
    public Document2 getKey() {
        return document;
    }

    public Document2 getElement() {
        return document;
    }

    /** The group's own colour, or null. */
    public Color getColor() {
        return document.getColor();
    }
}
