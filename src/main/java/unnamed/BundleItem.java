package unnamed;

/**
 * An entry of a {@link Bundle}: the item it shows, or none for an empty first entry.
 */
public class BundleItem {

    private final Attributable content;

    /**
     * @param content
     *        the item shown, or null.
     */
    public BundleItem(Attributable content) {
        this.content = content;
    }

    /** The item shown, or null. */
    public Attributable getContent() {
        return content;
    }

    /** The flavor a bundle item is dragged and dropped as. */
    public static final java.awt.datatransfer.DataFlavor FLAVOR = new java.awt.datatransfer.DataFlavor(BundleItem.class, "Bundle item");

    /** Whether the item holds something. */
    public boolean isValid() {
        return getContent() != null;
    }
}
