package unnamed;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/**
 * An entry of a {@link Bundle}: the item it shows, or none for an empty first entry.
 */
public class BundleItem implements Transferable {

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
    public static final DataFlavor FLAVOR = new DataFlavor(BundleItem.class, "Bundle item");

    /** Whether the item holds something. */
    public boolean isValid() {
        return getContent() != null;
    }

    /** The item shown, or null. */
    public Attributable getItem() {
        return content;
    }

    /** Whether the entry may be dragged elsewhere: it shows an item. */
    public boolean isMovable() {
        return content != null;
    }

    /** Whether the other entry may be dropped below this one: its item is a node of this item's tree. */
    public boolean accepts(BundleItem other) {
        return content != null && other.isValid() && other.getContent() != content && content.isTreeNode(other.getContent());
    }

    /** Whether the other entry may not go below this one nor beside it: this is its own or an empty entry. */
    public boolean excludes(BundleItem other) {
        return content == null || other.getContent() == content;
    }

    /** The tree row this entry stands for. */
    public TreeEntry getEntry() {
        return new TreeEntry(content);
    }

    @Override
    public DataFlavor[] getTransferDataFlavors() {
        return new DataFlavor[] { FLAVOR };
    }

    @Override
    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return FLAVOR.equals(flavor);
    }

    @Override
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
        if (!isDataFlavorSupported(flavor)) {
            throw new UnsupportedFlavorException(flavor);
        }
        return this;
    }
}
