package unnamed;

/**
 * The radii a cylinder search accepts: a range that holds every radius while it is disabled.
 */
public class PlanConfig {

    private boolean enabled;
    private double min;
    private double max;

    public PlanConfig(boolean enabled, double min, double max) {
        set(enabled, min, max);
    }

    public void set(boolean enabled, double min, double max) {
        this.enabled = enabled;
        this.min = min;
        this.max = max;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** The smallest radius accepted (0 while disabled). */
    public double getMin() {
        return enabled ? min : 0.0;
    }

    /** The largest radius accepted (infinite while disabled). */
    public double getMax() {
        return enabled ? max : Double.POSITIVE_INFINITY;
    }

    /** Whether a radius lies in the range. */
    public boolean contains(double radius) {
        return radius >= getMin() && radius <= getMax();
    }

    @Override
    public String toString() {
        return enabled ? "[" + min + ", " + max + "]" : "any";
    }
}
