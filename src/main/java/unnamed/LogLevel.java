package unnamed;

/**
 * The kind of a message shown to the user.
 */
public enum LogLevel {
    INFO, WARNING, ERROR, QUESTION
}
