package unnamed;

/**
 * How the program runs when a record is made: with its windows, or in batch mode (-Dbatch).
 */
public enum DialogState {
    INTERACTIVE, BATCH;

    /** How the program runs now. */
    public static DialogState current() {
        return DebugFlags.isBatchMode() ? BATCH : INTERACTIVE;
    }
}
