package style;

/** How a scene item's lines are drawn. */
public enum LineMode {
    /** Solid lines of the style's width. */
    STANDARD
}
