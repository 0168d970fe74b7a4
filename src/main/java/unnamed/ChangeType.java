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
    /** A group's content changed (images added to an image set). */
    GROUP_MODIFIED,
    /** An item's shape changed and is to be computed again. */
    RECALCULATE_SHAPE,
    /** An item's own data changed (a handle's options): the schedule's tracks list them again. */
    SPECIFIC_DATA_MODIFIED,
    /** The workbench's item changes (DetailPanel rebuilds on them): a name, a source locator's name, a group, */
    NAME_MODIFIED, SRC_LOCATOR_NAME_MODIFIED, ITEM_GROUP_MODIFIED,
    /** comments, a hyperlink, the end of a create mode, a placement matrix. */
    COMMENTS_MODIFIED, HYPERLINK_MODIFIED, CREATE_MODE_TERMINATED, MATRIX_MODIFIED
}
