package unnamed;

/**
 * How far a georeferenced page has come: its image is not placed yet, is a raw image of the data
 * set, or is published.
 */
public enum PageState {
    /** Not placed yet: its file is given as it is. */
    INCOMPLETE,
    /** A raw image, kept in the data set's raw folder. */
    RAW,
    /** A published image, kept in the data set's folder. */
    PUBLISHED
}
