package unnamed;

/**
 * Follows the progress of a start.
 */
public class ProgressMonitor {

    private final String task;

    public ProgressMonitor(String task) {
        this.task = task;
    }

    @Override
    public String toString() {
        return task;
    }
}
