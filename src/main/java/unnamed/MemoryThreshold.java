package unnamed;

/**
 * Memory (in GB) below which the caches fall back to a lower level.
 */
public enum MemoryThreshold {
    HIGH(4f), MEDIUM(2f), LOW(1f), VERYLOW(0.5f);

    private final float threshold;

    MemoryThreshold(float threshold) {
        this.threshold = threshold;
    }

    public float getThreshold() {
        return threshold;
    }
}
