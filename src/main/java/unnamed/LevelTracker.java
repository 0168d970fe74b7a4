package unnamed;

/**
 * Walks a task through its stages ({@link Range}s) within a range of a larger task: each text
 * given starts the next stage and is sent to that stage's progress listener.
 */
public class LevelTracker {

    private final Range[] stages;
    private int current;

    /**
     * @param owner the range of the larger task the stages lie within
     * @param stages the stages, in order
     */
    public LevelTracker(Range owner, Range[] stages) {
        this.stages = stages.clone();
        for (Range stage : stages) {
            stage.setOwner(owner);
        }
    }

    /** The stage the task is in. */
    public Range getRange() {
        return stages[current];
    }

    /** Starts the next stage (the last one stays) and tells what it does. */
    public void setText(Text text) {
        stages[current].getProgress().complete(null);
        if (current < stages.length - 1) {
            current++;
        }
        stages[current].getProgress().sendMessage(text);
    }
}
