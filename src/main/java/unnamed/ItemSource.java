package unnamed;

/**
 * Where an option of a document handle comes from.
 */
public enum ItemSource {
    /** Read with the model. */
    MODEL,
    /** Added by the user in the option editor. */
    USER_DEFINED
}
