package unnamed;

/**
 * Follows the progress of a start.
 */
public class ProgressMonitor implements ProgressListener {

    private final String task;

    public ProgressMonitor(String task) {
        this.task = task;
    }

    @Override
    public String toString() {
        return task;
    }

    // ---- a task's progress as a ProgressListener: logged, and kept for those who ask

    private volatile String status = "";
    private volatile double progress;
    private volatile boolean active = true;

    /** A monitor of a task, active until the task ends. */
    public static ProgressMonitor create(String task) {
        return new ProgressMonitor(task);
    }

    @Override
    public void setStatus(String text) {
        status = text;
        Log.logger.info(task + ": " + text);
    }

    @Override
    public void setProgress(double value) {
        progress = value;
    }

    @Override
    public void hideWindow() {
        active = false;
    }

    @Override
    public void setActive(boolean active) {
        this.active = active;
    }

    /** The task's last status. */
    public String getStatus() {
        return status;
    }

    /** How far the task is, from 0 to 1. */
    public double getProgress() {
        return progress;
    }

    /** Whether the task still runs. */
    public boolean isActive() {
        return active;
    }
}
