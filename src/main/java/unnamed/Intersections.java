package unnamed;

import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Vector3d;

/**
 * Hit tests of a line of sight against the handles of a gizmo.
 */
public final class Intersections {

    /** The number of points the ring is followed at. */
    private static final int RING_STEPS = 720;

    private Intersections() {
    }

    /**
     * Tests the line of sight through {@code p1} and {@code p2} against the rotation handle of one
     * axis: a band around the axis, a ring of radius {@code size} about {@code origin} in the plane
     * normal to the axis, {@code 2 * lengthAdjust * threshold} high along the axis.
     *
     * @param origin the gizmo's origin, the ring's centre
     * @param axis the axis direction, the ring's normal
     * @param size the ring's radius in world units
     * @param threshold how far from the ring the line may pass
     * @param p1 a point of the line of sight (the eye side)
     * @param p2 a second point of the line of sight
     * @param frontOnly when true the hit must lie ahead of {@code p1}, towards {@code p2}
     * @param lengthAdjust the band's half height along the axis, as a fraction of {@code threshold}
     * @return the point of the ring closest to the line, or null when the line passes farther than
     *         {@code threshold} from the band
     */
    public static Point3d intersect(Tuple3d origin, Tuple3d axis, double size, double threshold, Tuple3d p1,
            Tuple3d p2, boolean frontOnly, double lengthAdjust) {
        Vector3d sight = Geometry2.difference(p1, p2);
        Vector3d normal = new Vector3d(axis);
        if (sight.lengthSquared() == 0.0 || normal.lengthSquared() == 0.0 || size <= 0.0) {
            return null;
        }
        normal.normalize();
        // two unit vectors spanning the ring's plane
        Vector3d u = new Vector3d();
        u.cross(normal, Math.abs(normal.x) < 0.9 ? new Vector3d(1, 0, 0) : new Vector3d(0, 1, 0));
        u.normalize();
        Vector3d v = new Vector3d();
        v.cross(normal, u);
        double halfHeight = lengthAdjust * threshold;
        Point3d best = null;
        double bestDistance = Double.POSITIVE_INFINITY;
        for (int i = 0; i < RING_STEPS; i++) {
            double a = 2.0 * Math.PI * i / RING_STEPS;
            Point3d onRing = new Point3d(origin);
            onRing.scaleAdd(size * Math.cos(a), u, onRing);
            onRing.scaleAdd(size * Math.sin(a), v, onRing);
            // the point of the line of sight closest to the ring point
            double s = Geometry2.dot(Geometry2.difference(p1, onRing), sight) / sight.lengthSquared();
            if (frontOnly && s < 0.0) {
                continue;
            }
            Point3d onSight = Geometry2.offset(p1, sight, s);
            Vector3d gap = Geometry2.difference(onRing, onSight);
            double axial = gap.dot(normal);
            Vector3d radial = new Vector3d(gap);
            radial.scaleAdd(-axial, normal, radial);
            double beyond = Math.max(0.0, Math.abs(axial) - halfHeight);
            double distance = Math.sqrt(radial.lengthSquared() + beyond * beyond);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = onRing;
            }
        }
        return bestDistance <= threshold ? best : null;
    }
}
