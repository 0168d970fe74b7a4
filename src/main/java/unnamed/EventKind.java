package unnamed;

/**
 * The events a 3D view handles ({@code AppContext.handle}).
 */
public enum EventKind {
    /** The orientation rules of the views changed: the view draws itself again. */
    EVT_TYPE_ORIENT_CHANGE,
    /** A POV window opened (was activated). */
    EVT_TYPE_OPEN,
    /** A POV window closed (was deactivated). */
    EVT_TYPE_CLOSE,
    /** A POV window's back/forward history changed. */
    EVT_TYPE_HISTORY_CHANGE,
    /** A POV window's image finished loading. */
    EVT_TYPE_IMAGE_OK,
    /** A POV window finished rendering a frame. */
    EVT_TYPE_FINISHED
}
