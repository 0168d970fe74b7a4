package unnamed;

import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Tuple3d;

/**
 * The segment between two points.
 */
public final class Vectors {

    private final Point3d start;
    private final Point3d end;

    private Vectors(Tuple3d start, Tuple3d end) {
        this.start = new Point3d(start);
        this.end = new Point3d(end);
    }

    /** The segment from one point to another. */
    public static Vectors between(Tuple3d start, Tuple3d end) {
        return new Vectors(start, end);
    }

    /** The point halfway along the segment. */
    public Point3d midpoint() {
        Point3d m = new Point3d();
        m.interpolate(start, end, 0.5);
        return m;
    }

    /** (p14) A zero vector (the centre a transform turns about by default). */
    public static org.jogamp.vecmath.Vector3d create() {
        return new org.jogamp.vecmath.Vector3d();
    }

    /** (p15) An angle in radians as degrees. */
    public static double toDegrees(double radians) {
        return Math.toDegrees(radians);
    }

    /** (p15) An angle in degrees as radians. */
    public static double toRadians(double degrees) {
        return Math.toRadians(degrees);
    }
}
