package unnamed;

/**
 * Measures the time since it was created and warns when a task took too long.
 */
public class Stopwatch {
    private final long start = System.nanoTime();

    /**
     * Logs a warning if more than the given time has passed since this stopwatch was created.
     *
     * @param task
     *        name of the task measured.
     * @param limit
     *        longest acceptable time, in milliseconds.
     */
    public void warnIfSlow(String task, long limit) {
        long elapsed = (System.nanoTime() - start) / 1_000_000L;
        if (elapsed > limit) {
            Log.logger.warn(task + " took " + elapsed + " ms (limit " + limit + " ms)");
        }
    }
}
