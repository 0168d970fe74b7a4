package unnamed;

/**
 * A view that lists the messages an action reports, one item a message.
 */
public interface ActionItemView {

    /** Adds a message to the list. */
    void addItem(String item);

    /** Logs a message of a level and adds it to the list. */
    default void log(LogLevel level, String text) {
        Log.logger.log(level.getValue(), text);
        addItem(level + ": " + text);
    }

    /** Logs an error. */
    default void error(String text) {
        log(LogLevel.ERROR, text);
    }

    /** Logs information. */
    default void info(String text) {
        log(LogLevel.INFO, text);
    }

    /** Logs a message of a level. */
    default void logText(LogLevel level, String text) {
        log(level, text);
    }

    /** Logs a warning. */
    default void logMessage(Messages message) {
        log(LogLevel.WARNING, message.toString());
    }

    /** Logs an exception as an error. */
    default void logException(Exception e) {
        log(LogLevel.ERROR, e.toString());
    }

    /** Adds a result of a category to the list. */
    default void report(String category, Messages message) {
        addItem(category + ": " + message);
    }

    /** Shows how far the action has come, in percent; a list shows no progress. */
    default void setProgress(Float percent) {
    }
}
