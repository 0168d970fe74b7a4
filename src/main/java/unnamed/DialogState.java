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

    /** The properties of a document made for an export level: its level code and how the program runs. */
    public static Settings2 stateFor(ExportLevel level) {
        Settings2 state = new Settings2();
        state.put(Clip.LEVEL_PROPERTY, Integer.valueOf(level.getCode()));
        state.put("mode", current().name());
        return state;
    }
}
