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
    /** (p12) The item tree (the context menus' browser entries). */
    GROUP_BROWSER,
    /** (p12) Every view at once. */
    ALL,
    /** (p12) The machine's file browser. */
    EXPLORE,
    /** (p12) No known view. */
    UNKNOWN
}
