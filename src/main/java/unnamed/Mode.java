package unnamed;

/**
 * The interaction mode of a view; also the project's validation mode of document records.
 */
public enum Mode {
    /** The view's own handling of the mouse. */
    NORMAL,
    /** Document records: written without validation. */
    DEFAULT,
    /** Document records: validation may be asked for. */
    VALIDATION,
    /** Document records: every record waits for validation. */
    MANDATORYVALIDATION
}
