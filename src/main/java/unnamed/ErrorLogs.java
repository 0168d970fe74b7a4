package unnamed;

/**
 * Error logs of no window of their own.
 */
public final class ErrorLogs {

    /** Sends every message to the program's log (categories as a prefix); nothing is kept. */
    public static final ErrorLog NONE = new ErrorLog() {
        @Override
        public void add(String message) {
            Log.logger.info(message);
        }

        @Override
        public void addEntry(String category, String message) {
            Log.logger.info(category + ": " + message);
        }

        @Override
        public void reset(int keep) {
        }
    };

    private ErrorLogs() {
    }
}
