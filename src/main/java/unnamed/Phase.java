package unnamed;

/**
 * How far a detection step is: running, or done with or without a result.
 */
public enum Phase {
    ONGOING,
    DONE_SUCCESS,
    DONE_FAIL
}
