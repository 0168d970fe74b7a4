package unnamed;

/**
 * The kinds of entries a {@link Report} sorts its entries into, in the order {@link ResultDialog} lists them.
 */
public enum Category {
    /** Documents that could not be written. */
    DOCUMENT("Documents"),
    /** Elements that were not found. */
    ELEMENT("Elements"),
    /** Files that could not be read. */
    FILE("Files");

    private final String label;

    Category(String label) {
        this.label = label;
    }

    /** The category's heading. */
    public String getLabel() {
        return label;
    }
}
