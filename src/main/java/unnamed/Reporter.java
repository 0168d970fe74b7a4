package unnamed;

import org.apache.logging.log4j.Logger;

/**
 * What a check reports to: its {@link #worker} logs each finding at its level.
 */
public class Reporter {

    /** The log the findings go to. */
    public final Logger worker;

    public Reporter(Logger worker) {
        this.worker = worker;
    }

    public Reporter() {
        this(Log.logger);
    }
}
