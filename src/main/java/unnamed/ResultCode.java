package unnamed;

/**
 * How a start of the program ended; its ordinal is the process's exit code. The last four are the
 * outcomes of a document import or export run from a dialog.
 */
public enum ResultCode {
    SUCCESS, FAILED, USER_ABORT, LICENCE_REJECTED, NOTALLOAWED_BYADMIN, NO_PROJECT, PROJECT_SECURITY,
    DUPLICATE_PROJECT,
    /** A document run failed. */
    ERROR,
    /** A document run wrote its file. */
    FILEOK,
    /** A document run has no outcome yet, or nothing to record. */
    NONE,
    /** A document run succeeded and is recorded. */
    OK,
    /** A document dialog was cancelled. */
    CANCELED,
    /** A document record was removed. */
    REMOVED,
    /** Validation states of an imported (IN) or exported (OUT) document: pending, refused, validated. */
    INPENDING, INREFUSED, INVALIDATED, OUTPENDING, OUTREFUSED, OUTVALIDATED
}
