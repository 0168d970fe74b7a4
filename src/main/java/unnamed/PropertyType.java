package unnamed;

/**
 * The kind of value a task property holds, which tells the property sheet how to edit it.
 */
public enum PropertyType {
    /** A file path, edited with a file chooser. */
    PATH,
    /** A log text, shown read-only. */
    STRING_LOG
}
