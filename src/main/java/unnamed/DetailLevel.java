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

    /** The level of an index (clamped to the levels). */
    public static DetailLevel fromOrdinal(int ordinal) {
        DetailLevel[] levels = values();
        return levels[Math.max(0, Math.min(ordinal, levels.length - 1))];
    }
}
