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
}
