package unnamed;

/**
 * Where a task reports the errors it meets: messages, each under a category or none.
 */
public interface ErrorLog {

    /** Reports a message. */
    void add(String message);

    /** Reports a message under a category. */
    void addEntry(String category, String message);

    /**
     * Starts the log again, keeping the first entries.
     *
     * @param keep
     *        how many of the entries so far are kept (0 forgets all).
     */
    void reset(int keep);

    /** Reports where the task stands (i15b): a message of its own. */
    default void setStatus(String status) {
        add(status);
    }

    /** Reports a message (i15b). */
    default void log(String message) {
        add(message);
    }

    /** (i8b) Reports an error: a message under the category "error". */
    default void error(String message) {
        addEntry("error", message);
    }

    /** (i8b) Reports where the task stands (as {@link #setStatus}). */
    default void status(String status) {
        setStatus(status);
    }

    /**
     * (p8) Reports how far a task is and where it stands.
     *
     * @param percent the progress in percent (-1: failed), or null to leave it
     * @param status the status text, or null for none
     */
    default void accept(Float percent, String status) {
        if (status != null) {
            setStatus(status);
        }
    }

    /** (p8) Reports the start of a step of a task: a message under the category "step". */
    default void logStep(String message) {
        if (message != null) {
            addEntry("step", message);
        }
    }

    /** (p8) Reports a detail: a message under the category "detail". */
    default void logDetail(String message) {
        if (message != null) {
            addEntry("detail", message);
        }
    }

    /** (p8) Reports a message for debugging: under the category "debug". */
    default void logDebug(String message) {
        if (message != null) {
            addEntry("debug", message);
        }
    }

    /** (p8) Reports an error (as {@link #error}). */
    default void logError(String message) {
        error(message);
    }

    /**
     * (p8) A log of a part of the task: its messages go to this log, its progress and status to a
     * receiver that places them in the whole task.
     *
     * @param progress receives the part's (percent, status) pairs
     * @return the log of the part.
     */
    default ErrorLog delegate(java.util.function.BiConsumer<Float, String> progress) {
        ErrorLog whole = this;
        return new ErrorLog() {
            @Override
            public void add(String message) {
                whole.add(message);
            }

            @Override
            public void addEntry(String category, String message) {
                whole.addEntry(category, message);
            }

            @Override
            public void reset(int keep) {
                whole.reset(keep);
            }

            @Override
            public void accept(Float percent, String status) {
                progress.accept(percent, status);
            }
        };
    }

    /** (p8b) Reports a warning: a message under the category "warning". */
    default void warn(String message) {
        addEntry("warning", message);
    }

    /** (p8b) Reports a failed read or write as an error (see {@link #error}). */
    default void record(java.io.IOException error) {
        error(String.valueOf(error.getMessage()));
    }
}
