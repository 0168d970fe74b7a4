package unnamed;

/**
 * A shape standing for the region a fit looks for its samples in.
 */
public class ProxyShape {

    private final BaseShape shape;

    public ProxyShape(BaseShape shape) {
        this.shape = shape;
    }

    public BaseShape getShape() {
        return shape;
    }

    public boolean contains(double x, double y, double z) {
        return shape.containsPoint(x, y, z);
    }
}
