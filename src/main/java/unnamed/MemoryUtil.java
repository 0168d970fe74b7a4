package unnamed;

/**
 * The memory of the program: whether it runs short.
 */
public final class MemoryUtil {

    /** The part of the largest heap below which memory counts as low. */
    private static final double LOW = 0.2;

    private MemoryUtil() {
    }

    /** Whether less than a fifth of the largest heap is still free (used memory counted against it). */
    public static boolean isLowMemory() {
        Runtime r = Runtime.getRuntime();
        long free = r.maxMemory() - (r.totalMemory() - r.freeMemory());
        return free < LOW * r.maxMemory();
    }
}
