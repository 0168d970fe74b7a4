package unnamed;

/**
 * How a view's camera may move: freely, or only turning where it stands (a POV view at a station).
 */
public enum Movement {
    FREE,
    STATIONNARY
}
