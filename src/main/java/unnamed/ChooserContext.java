package unnamed;

/**
 * What a file chooser is opened for.
 */
public enum ChooserContext {
    /** Open one existing file or folder. */
    OPEN_ONE
}
