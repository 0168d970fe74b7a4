package unnamed;

/**
 * How binding or applying a rule ended.
 */
public enum Result {
    SUCCESS, FAILURE
}
