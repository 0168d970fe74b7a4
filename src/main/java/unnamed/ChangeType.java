package unnamed;

/**
 * What changed in a document's tree, as its listeners are told.
 */
public enum ChangeType {
    STRUCTURE_MODIFIED,
    /** An item was deleted. */
    ITEM_DELETED,
    /** An item was added. */
    ITEM_ADDED,
    /** (i10d) A group's content changed (images added to an image set). */
    GROUP_MODIFIED,
    /** (p7) An item's shape changed and is to be computed again. */
    RECALCULATE_SHAPE,
    /** (p14) An item's own data changed (a handle's options): the schedule's tracks list them again. */
    SPECIFIC_DATA_MODIFIED
}
