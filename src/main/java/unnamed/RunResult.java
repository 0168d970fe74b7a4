package unnamed;

/**
 * How a run of a task ended (a render job's {@code execute}, an import session).
 */
public enum RunResult {
    /** Not run yet, or still running. */
    UNKNOWN,
    /** Done. */
    SUCCESS,
    /** Nothing to do: ended without writing anything. */
    SKIPPED,
    /** Stopped by the user. */
    ABORT,
    /** The volume to render is not set. */
    VOLUME_PARAMS,
    /** No OpenCL device, or its program did not build. */
    OCL_NOT_READY,
    /** The results could not be read back from the device. */
    DL_BUFFERS,
    /** A working buffer or image is missing. */
    UNPREPARED,
    /** A slice could not be rendered. */
    PROJECTION
}
