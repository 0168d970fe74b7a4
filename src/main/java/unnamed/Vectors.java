package unnamed;

import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Point2d;
import org.jogamp.vecmath.Vector3d;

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

    /** A zero vector (the centre a transform turns about by default). */
    public static Vector3d create() {
        return new Vector3d();
    }

    /** An angle in radians as degrees. */
    public static double toDegrees(double radians) {
        return Math.toDegrees(radians);
    }

    /** An angle in degrees as radians. */
    public static double toRadians(double degrees) {
        return Math.toRadians(degrees);
    }

    /** The distance between two points of the screen. */
    public static double distance(Point2d a, Point2d b) {
        return a.distance(b);
    }

    /**
     * The foot of a point on a plane: the point moved along the plane's normal onto it.
     *
     * @param frontOnly whether a point behind the plane (against its normal) has none
     * @return the foot, or null for a point behind the plane when only the front counts.
     */
    public static Point3d intersectPlane(Point3d point, Point3d planePoint, Vector3d normal, boolean frontOnly) {
        Vector3d n = new Vector3d(normal);
        n.normalize();
        Vector3d d = new Vector3d();
        d.sub(point, planePoint);
        double along = d.dot(n);
        if (frontOnly && along < 0) {
            return null;
        }
        Point3d foot = new Point3d(point);
        foot.scaleAdd(-along, n, foot);
        return foot;
    }
}
