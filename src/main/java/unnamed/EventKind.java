package unnamed;

/**
 * The events a 3D view handles ({@code AppContext.handle}).
 */
public enum EventKind {
    /** The orientation rules of the views changed: the view draws itself again. */
    EVT_TYPE_ORIENT_CHANGE
}
