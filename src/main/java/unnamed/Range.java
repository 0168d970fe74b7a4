package unnamed;

/**
 * A stage of a task's progress: the span of the task's percent it covers, counted in steps. Its
 * progress knows the range it lies within (its owner), if any.
 */
public class Range implements SubTask {

    private final float from;
    private final float to;
    private final StepProgress progress;

    /** A stage of one step from {@code from} to {@code to} percent. */
    public Range(float from, float to) {
        this(from, to, 1);
    }

    /** A stage of {@code steps} steps from {@code from} to {@code to} percent. */
    public Range(float from, float to, int steps) {
        this.from = from;
        this.to = to;
        this.progress = new StepProgress(Math.max(1, steps));
    }

    /** Places this stage within another, whose range its progress then names as owner. */
    void setOwner(Range owner) {
        progress.ownerNode = owner;
    }

    /** The percent of the whole task reached at a step of this stage. */
    public float percentAt(int step) {
        return from + (to - from) * step / progress.getTotal();
    }

    @Override
    public AbstractProgress getProgress() {
        return progress;
    }

    @Override
    public String toString() {
        return from + "-" + to + "%";
    }

    /** The steps of a range. */
    private static final class StepProgress extends AbstractProgress {
        private final int total;

        StepProgress(int total) {
            this.total = total;
        }

        @Override
        public int getTotal() {
            return total;
        }

        @Override
        public boolean update(int value) {
            return setPosition(value, null);
        }

        @Override
        public SubTask getSubTask() {
            return null;
        }
    }
}
