package unnamed;

/**
 * What a {@link ViewEvent} reports.
 */
public enum ViewEventKind {
    /** The selection changed; the event's source is the item now selected. */
    SELECTION_CHANGED
}
