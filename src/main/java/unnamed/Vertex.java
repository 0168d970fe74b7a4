package unnamed;

import org.jogamp.vecmath.Tuple3d;

/**
 * A point picked in a view, taken as a constraint of a fit.
 */
public class Vertex extends Constraint {

    public Vertex(Tuple3d position) {
        super(position);
    }

    /** A point at coordinates. */
    public Vertex(double x, double y, double z) {
        super(x, y, z);
    }
}
