package unnamed;

/**
 * One line for the log: a text of the message bundle, looked up by its key when written.
 */
public class LogLine extends Messages {

    public LogLine(String key, Object... args) {
        super(key, args);
    }
}
