package unnamed;

import java.io.IOException;
import java.util.function.BiConsumer;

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

    /** Reports where the task stands: a message of its own. */
    default void setStatus(String status) {
        add(status);
    }

    /** Reports a message. */
    default void log(String message) {
        add(message);
    }

    /** Reports an error: a message under the category "error". */
    default void error(String message) {
        addEntry("error", message);
    }

    /** Reports where the task stands (as {@link #setStatus}). */
    default void status(String status) {
        setStatus(status);
    }

    /**
     * Reports how far a task is and where it stands.
     *
     * @param percent the progress in percent (-1: failed), or null to leave it
     * @param status the status text, or null for none
     */
    default void accept(Float percent, String status) {
        if (status != null) {
            setStatus(status);
        }
    }

    /** Reports the start of a step of a task: a message under the category "step". */
    default void logStep(String message) {
        if (message != null) {
            addEntry("step", message);
        }
    }

    /** Reports a detail: a message under the category "detail". */
    default void logDetail(String message) {
        if (message != null) {
            addEntry("detail", message);
        }
    }

    /** Reports a message for debugging: under the category "debug". */
    default void logDebug(String message) {
        if (message != null) {
            addEntry("debug", message);
        }
    }

    /** Reports an error (as {@link #error}). */
    default void logError(String message) {
        error(message);
    }

    /**
     * A log of a part of the task: its messages go to this log, its progress and status to a
     * receiver that places them in the whole task.
     *
     * @param progress receives the part's (percent, status) pairs
     * @return the log of the part.
     */
    default ErrorLog delegate(BiConsumer<Float, String> progress) {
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

    /** Reports a warning: a message under the category "warning". */
    default void warn(String message) {
        addEntry("warning", message);
    }

    /** Reports a failed read or write as an error (see {@link #error}). */
    default void record(IOException error) {
        error(String.valueOf(error.getMessage()));
    }
}
