package unnamed;

/**
 * Something of the project's tree that has attributes and is shown in the tree as a bundle.
 */
public interface Attributable {

    /**
     * Builds the bundle that shows the item in a tree: by default one holding the item alone.
     *
     * @param base
     *        whether the bundle is the tree's root, finished once built.
     */
    default Bundle buildTree(boolean base) {
        Bundle bundle = new Bundle();
        bundle.add(new BundleItem(this));
        if (base) {
            bundle.finish();
        }
        return bundle;
    }

    /** Whether the file the item stands for exists; false for an item without a file. */
    default boolean fileExists() {
        return false;
    }

    /** Whether the other item is a node of this item's tree. */
    default boolean isTreeNode(Attributable a) {
        return false;
    }

    /** Whether the other item is a group of this item's tree. */
    default boolean isGroup(Attributable a) {
        return false;
    }
}
