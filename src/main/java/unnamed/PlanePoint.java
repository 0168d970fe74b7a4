package unnamed;

/**
 * A point of a slice given in the slice's plane: its two coordinates along the plane's axes.
 */
public class PlanePoint extends Constraint {

    public PlanePoint(double x, double y) {
        super(x, y, 0.0);
    }
}
