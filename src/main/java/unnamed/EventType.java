package unnamed;

/**
 * The kinds of events the program hands to its handlers; the metadata rules give
 * {@link #ASSEMBLY} (the item is an assembly) and {@link #ADD_META_IMPORT} (the item imports
 * metadata: a keyword and its source).
 */
public enum EventType {
    ASSEMBLY,
    ADD_META_IMPORT,
    /** A mouse button went down over a painted menu. */
    EVT_TYPE_MOUSE_PRESSED,
    /** A mouse button came up over a painted menu. */
    EVT_TYPE_MOUSE_RELEASED,
    /** A rule names a column of an assembly list (its first value). */
    SUBLIST_COLUMN,
    /** The 3D view was loaded again: its listeners draw again. */
    UPDATE_3DVIEW;

    /** The mask of this type and the others: bit {@code 1 << ordinal()} of each. */
    public int combine(EventType[] others) {
        int mask = 1 << ordinal();
        for (EventType other : others) {
            mask |= 1 << other.ordinal();
        }
        return mask;
    }
}
