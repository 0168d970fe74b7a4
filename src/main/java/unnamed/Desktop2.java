package unnamed;

/**
 * The desktop a long task runs under: it shows how far the task has come.
 */
public interface Desktop2 {

    /** Shows how far the task has come, in percent. */
    void setProgress(int percent);

    /* As a task a TaskScheduler runs (DesktopTask): a desktop that only shows progress runs
       no task of its own, so it has no name or step, takes no listeners and is never started. */

    /** The task's name, for messages. */
    default String getTaskName() {
        return toString();
    }

    /** The scheduler step the task belongs to, or null for the first step. */
    default String getStepName() {
        return null;
    }

    default void addActionListener(ActionSource listener) {
    }

    default void removeActionListener(ActionSource listener) {
    }

    default boolean isStarted() {
        return false;
    }

    default boolean isDone() {
        return false;
    }

    default boolean isCancelled() {
        return false;
    }

    /** Starts the task's work. */
    default void execute() {
        throw new UnsupportedOperationException("Not a task: " + getTaskName());
    }

    /** The percent shown so far; a desktop that does not keep it shows 0. */
    default int getPercent() {
        return 0;
    }

    /** The stages the desktop's task goes through, or null when it has none. */
    default LevelTracker getLevelTracker() {
        return null;
    }

    /** The named values the task works on, or null. */
    default TableFrame getFrame() {
        return null;
    }
}
