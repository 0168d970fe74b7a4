package unnamed;

/**
 * The state of a shape detection, posted through the {@link Dispatcher}: its step, its phase and
 * the size of what was found.
 */
public class DetectionReport {

    private Step step;
    private Phase phase;
    private float magnitude;

    public Step getStep() {
        return step;
    }

    public void setStep(Step step) {
        this.step = step;
    }

    public Phase getPhase() {
        return phase;
    }

    public void setPhase(Phase phase) {
        this.phase = phase;
    }

    /** The size of the shape found (a sphere's diameter), in metres. */
    public float getMagnitude() {
        return magnitude;
    }

    public void setMagnitude(float magnitude) {
        this.magnitude = magnitude;
    }

    @Override
    public String toString() {
        return step + " " + phase + (phase == Phase.DONE_SUCCESS ? " " + magnitude : "");
    }

    /** Posts that a detection ended without a shape. */
    public static void sendFailure() {
        DetectionReport report = new DetectionReport();
        report.setStep(Step.DETECT);
        report.setPhase(Phase.DONE_FAIL);
        Dispatcher.post(report);
    }

    /** Posts that a detection found a shape of that size. */
    public static void sendSuccess(float magnitude) {
        DetectionReport report = new DetectionReport();
        report.setStep(Step.DETECT);
        report.setPhase(Phase.DONE_SUCCESS);
        report.setMagnitude(magnitude);
        Dispatcher.post(report);
    }

    // ---- route search

    private Object target;

    /** Sets what the detection is about (null for the current selection). */
    public void setTarget(Object target) {
        this.target = target;
    }

    /** Sets how much was found so far (a route search's area in square metres). */
    public void setProgress(double progress) {
        setMagnitude((float) progress);
    }

    /** How many items the detection made (a route's segments). */
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
