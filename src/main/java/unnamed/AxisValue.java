package unnamed;

/**
 * The setting of one axis of a transform: whether it is used, whether its values are fixed, and
 * the three values.
 */
public class AxisValue {

    public String name;
    public boolean enabled;
    public boolean fixed;
    public float x;
    public float y;
    public float z;

    public void set(String name, boolean enabled, boolean fixed, float x, float y, float z) {
        this.name = name;
        this.enabled = enabled;
        this.fixed = fixed;
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
