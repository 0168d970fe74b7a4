package unnamed;

/**
 * What a node of the 4D schedule is ({@link ItemNode#getCategory()}): a task, or a track of a
 * camera sequence.
 */
public enum TaskCategory {
    TASK("Task"),
    TRACK("Track");

    private final String label;

    TaskCategory(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
