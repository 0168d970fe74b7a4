package unnamed;

/**
 * What a view's camera is turned to when it focuses an item ({@link RenderContext#focus}).
 */
public enum ViewTarget {
    /** The camera stays and looks at the item. */
    LOOKAT
}
