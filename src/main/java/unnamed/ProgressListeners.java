package unnamed;

/**
 * Progress listeners that show no window.
 */
public final class ProgressListeners {

    private ProgressListeners() {
    }

    /** A listener that writes the progress of a task to the log, under the task's title. */
    public static ProgressListener create(String title) {
        return new ProgressListener() {
            @Override
            public void setStatus(String text) {
                Log.logger.info(title + ": " + text);
            }

            @Override
            public void setProgress(double value) {
                Log.logger.debug(title + ": " + Math.round(value * 100) + " %");
            }

            @Override
            public void hideWindow() {
                Log.logger.debug(title + ": done");
            }
        };
    }
}
