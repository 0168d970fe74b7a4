package unnamed;

/**
 * How a painted area is drawn.
 */
public enum FillStyle {
    /** Filled, then outlined. */
    FILLED
}
