package unnamed;

/**
 * The text conventions of the summary files: comment lines and formatted lines.
 */
public enum Platform2 {
    CURRENT;

    /** The text a comment line starts with. */
    public String commentPrefix() {
        return Platform.CURRENT.commentPrefix();
    }

    /** A line made from a format and its values. */
    public String format(String format, Object... values) {
        return String.format(format, values);
    }
}
