package unnamed;

/**
 * When a view loads the content it shows.
 */
public enum LoadMode {
    /** As soon as the content is given to it. */
    AUTOMATIC,
    /** Only when asked to. */
    MANUAL,
    /** Ahead, before the view is shown. */
    PRELOAD
}
