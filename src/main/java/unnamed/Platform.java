package unnamed;

/**
 * How the export files of the system the program runs on mark their comment lines.
 */
public enum Platform {
    CURRENT;

    /** The text a comment line starts with. */
    public String commentPrefix() {
        return "# ";
    }
}
