package unnamed;

/**
 * A plain measured point a fit is given.
 */
public class PointSample extends Constraint {

    public PointSample(double x, double y, double z) {
        super(x, y, z);
    }
}
