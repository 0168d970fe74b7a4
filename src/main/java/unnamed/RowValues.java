package unnamed;

/**
 * One slider of {@link TransformFrame}: what it moves (its name), whether it is used and shown,
 * and its range and tick spacing.
 */
public class RowValues {

    public String name;
    public boolean enabled;
    public boolean visible;
    public float min;
    public float max;
    public float tickSpacing;

    public RowValues(String name, boolean enabled, boolean visible, float min, float max, float tickSpacing) {
        this.name = name;
        this.enabled = enabled;
        this.visible = visible;
        this.min = min;
        this.max = max;
        this.tickSpacing = tickSpacing;
    }
}
