package unnamed;

/**
 * What a file chooser is opened for.
 */
public enum ChooserContext {
    /** Open one existing file or folder. */
    OPEN_ONE,
    /** Open one or more existing files. */
    OPEN_MULTIPLE,
    /** Choose a file to save to. */
    SAVE_ONE
}
