package unnamed;

/**
 * What a check reports to: its {@link #worker} logs each finding at its level and keeps the errors
 * among the check's messages.
 */
public class Reporter {

    /** Where the findings go. */
    public final ActionInfo worker;

    public Reporter(ActionInfo worker) {
        this.worker = worker;
    }

    public Reporter() {
        this(new ActionInfo());
    }
}
