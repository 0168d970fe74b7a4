package unnamed;

/**
 * The kind of view a scene part is drawn for: the point-of-view (walk) view, the free 3D view or the
 * top view.
 */
public enum ViewMode {
    POV,
    VIEW3D,
    /** The plan seen from above. */
    TOP_VIEW,
    /** The item tree (the context menus' browser entries). */
    GROUP_BROWSER,
    /** Every view at once. */
    ALL,
    /** The machine's file browser. */
    EXPLORE,
    /** No known view. */
    UNKNOWN
}
