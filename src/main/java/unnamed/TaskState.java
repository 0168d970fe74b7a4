package unnamed;

/**
 * Where a task of the 4D schedule stands ({@link ItemNode#getState()}): not started, running, or done.
 */
public enum TaskState {
    WAITING("Waiting"),
    RUNNING("Running"),
    DONE("Done");

    private final String title;

    TaskState(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
