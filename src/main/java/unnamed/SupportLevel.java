package unnamed;

/**
 * What the program can do with a file format.
 */
public enum SupportLevel {
    /** Neither read nor written. */
    NONE,
    /** Read only. */
    READ,
    /** Written only. */
    WRITE,
    /** Read and written. */
    FULL;

    /** Whether files of the format are read. */
    public boolean canRead() {
        return this == READ || this == FULL;
    }

    /** Whether files of the format are written. */
    public boolean canWrite() {
        return this == WRITE || this == FULL;
    }
}
