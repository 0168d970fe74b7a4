package unnamed;

import org.jogamp.vecmath.Point3d;

/**
 * A cylinder a search has found: its fitted model, the two ends of its axis and the shape made of
 * them (and the guide shape it was found along, when there was one).
 */
public class Candidate {

    /** The fitted model (a {@link Projection}), or null. */
    public RouteBase fit;
    public Point3d start;
    public Point3d end;
    /** The cylinder made of the fit, or null while it is being grown. */
    public Primitive shape;
    /** The shape the search was guided by, or null. */
    public BaseShape guide;
}
