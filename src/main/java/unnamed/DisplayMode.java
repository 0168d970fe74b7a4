package unnamed;

/**
 * How a message card is shown: floating over the view ({@link #HOVER}) or in the message list.
 */
public enum DisplayMode {
    HOVER, LIST
}
