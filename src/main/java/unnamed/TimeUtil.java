package unnamed;

/**
 * Logs how long the steps of a long job take: each tick logs the time since the one before.
 */
public final class TimeUtil {

    private static long last = System.nanoTime();

    private TimeUtil() {
    }

    /**
     * Marks the end of a step.
     *
     * @param log whether the step's time is logged (debug)
     */
    public static synchronized void tick(Boolean log) {
        long now = System.nanoTime();
        if (Boolean.TRUE.equals(log)) {
            Log.logger.debug("Step took " + (now - last) / 1_000_000L + " ms");
        }
        last = now;
    }
}
