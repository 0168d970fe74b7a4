package unnamed;

/**
 * The states of a recording in {@link RecordingDialog}.
 */
public enum RecordingState {
    /** Nothing recorded; a recording can start. */
    READY,
    /** Recording. */
    RECORDING,
    /** Recording held. */
    PAUSED,
    /** The recording is being written to its file. */
    FINALIZING,
    /** The file is written; the dialog gets ready for the next recording. */
    REINITIALIZING
}
