package unnamed;

/**
 * How a start of the program ended; its ordinal is the process's exit code.
 */
public enum ResultCode {
    SUCCESS, FAILED, USER_ABORT, LICENCE_REJECTED, NOTALLOAWED_BYADMIN, NO_PROJECT, PROJECT_SECURITY,
    DUPLICATE_PROJECT
}
