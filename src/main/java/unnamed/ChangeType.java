package unnamed;

/**
 * What changed in a document's tree, as its listeners are told.
 */
public enum ChangeType {
    STRUCTURE_MODIFIED,
    /** An item was deleted. */
    ITEM_DELETED
}
