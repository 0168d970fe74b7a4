package unnamed;

/**
 * An entry of a {@link Bundle}: the item it shows, or none for an empty first entry.
 */
public class BundleItem implements java.awt.datatransfer.Transferable {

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

    /** The item shown, or null (appended by i13). */
    public Attributable getItem() {
        return content;
    }

    /** Whether the entry may be dragged elsewhere: it shows an item (appended by i13). */
    public boolean isMovable() {
        return content != null;
    }

    /** Whether the other entry may be dropped below this one: its item is a node of this item's tree (appended by i13). */
    public boolean accepts(BundleItem other) {
        return content != null && other.isValid() && other.getContent() != content && content.isTreeNode(other.getContent());
    }

    /** Whether the other entry may not go below this one nor beside it: this is its own or an empty entry (appended by i13). */
    public boolean excludes(BundleItem other) {
        return content == null || other.getContent() == content;
    }

    /** The tree row this entry stands for (appended by i13). */
    public TreeEntry getEntry() {
        return new TreeEntry(content);
    }

    @Override
    public java.awt.datatransfer.DataFlavor[] getTransferDataFlavors() {
        return new java.awt.datatransfer.DataFlavor[] { FLAVOR };
    }

    @Override
    public boolean isDataFlavorSupported(java.awt.datatransfer.DataFlavor flavor) {
        return FLAVOR.equals(flavor);
    }

    @Override
    public Object getTransferData(java.awt.datatransfer.DataFlavor flavor) throws java.awt.datatransfer.UnsupportedFlavorException {
        if (!isDataFlavorSupported(flavor)) {
            throw new java.awt.datatransfer.UnsupportedFlavorException(flavor);
        }
        return this;
    }
}
