package app.match;

/**
 * The kinds of image features the matching code can detect and match.
 */
public enum ClassNames {
    /** Scale-invariant feature transform: float descriptors compared by L2 distance. */
    SIFT
}
