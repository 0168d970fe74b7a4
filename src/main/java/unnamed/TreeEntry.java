package unnamed;

/**
 * The entry a row of an entry tree stands for: the item it shows. Two entries of the same item
 * are equal, so that the state of a row (expanded or not) outlives a reload of the tree.
 */
public final class TreeEntry {

    private final Attributable item;

    /**
     * @param item
     *        the item shown, or null for an empty entry.
     */
    public TreeEntry(Attributable item) {
        this.item = item;
    }

    /** The item shown, or null. */
    public Attributable getItem() {
        return item;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TreeEntry && ((TreeEntry) o).item == item;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(item);
    }
}
