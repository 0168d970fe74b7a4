package unnamed;

/**
 * Told by the schedule's playback clock ({@link ClockTask}) what the clock does: each tick moves the
 * time ({@link #onTimeUpdated}), and the clock's start, stop, pause, seek and the other changes of
 * its state. Each call does nothing unless the listener overrides it.
 */
public interface ClockListener {

    /** The clock moved on to a new time (each tick while it plays). */
    default void onTimeUpdated(ClockEvent event) {
    }

    default void onStart(ClockEvent event) {
    }

    default void onStop(ClockEvent event) {
    }

    default void onPause(ClockEvent event) {
    }

    default void onResume(ClockEvent event) {
    }

    default void onReset(ClockEvent event) {
    }

    default void onSeek(ClockEvent event) {
    }

    default void onSkip(ClockEvent event) {
    }

    /** The clock's time was set from outside (its range or position changed). */
    default void onDateChanged(ClockEvent event) {
    }

    default void onOpen(ClockEvent event) {
    }

    default void onClose(ClockEvent event) {
    }

    default void onLoad(ClockEvent event) {
    }

    default void onSave(ClockEvent event) {
    }

    default void onSync(ClockEvent event) {
    }

    default void onError(ClockEvent event) {
    }

    /** The clock reached the end of its range. */
    default void onFinish(ClockEvent event) {
    }

    /** A scheduled item begins at the clock's time (data: "project", "element"). */
    default void onBegin(ClockEvent event) {
    }

    default void onRetry(ClockEvent event) {
    }

    default void onClear(ClockEvent event) {
    }

    default void onHide(ClockEvent event) {
    }

    default void onShow(ClockEvent event) {
    }

    default void onMove(ClockEvent event) {
    }

    default void onResize(ClockEvent event) {
    }
}
