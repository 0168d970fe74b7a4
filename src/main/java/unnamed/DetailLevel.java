package unnamed;

/**
 * How much detail is prefetched and read.
 */
public enum DetailLevel {
    VERY_LOW, LOW, MEDIUM;

    public boolean isAtLeast(DetailLevel other) {
        return ordinal() >= other.ordinal();
    }

    /** Whether this level takes in the detail of the other. */
    public boolean includes(DetailLevel other) {
        return isAtLeast(other);
    }
}
