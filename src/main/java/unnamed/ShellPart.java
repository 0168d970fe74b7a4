package unnamed;

/**
 * A part of the region a fit takes its samples from: a shape whose inside is included or excluded.
 */
public class ShellPart {

    private final BaseShape shape;
    private final ShellMode mode;

    public ShellPart(BaseShape shape) {
        this(shape, ShellMode.INCLUDE);
    }

    public ShellPart(BaseShape shape, ShellMode mode) {
        this.shape = shape;
        this.mode = mode;
    }

    public BaseShape getShape() {
        return shape;
    }

    public ShellMode getMode() {
        return mode;
    }

    /** Whether the point lies inside the part's shape. */
    public boolean contains(double x, double y, double z) {
        return shape != null && shape.containsPoint(x, y, z);
    }
}
