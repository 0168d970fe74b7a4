package unnamed;

/**
 * The outcome of building a project for publishing (PublishDialog).
 */
public enum PublishResult {
    /** The project was built. */
    SUCCESS,
    /** Nothing was built (already running, cancelled or failed). */
    SKIPPED
}
