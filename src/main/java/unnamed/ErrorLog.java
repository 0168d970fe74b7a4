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
}
