package unnamed;

import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Vector3d;

/**
 * Hit tests of a line of sight against the handles of a gizmo.
 */
public final class Intersections {

    private Intersections() {
    }

    /**
     * Tests the line of sight through {@code p1} and {@code p2} against the handle of one axis: the
     * piece of the axis from {@code origin + lengthAdjust * size * axis} to {@code origin + size * axis}.
     *
     * @param origin the gizmo's origin
     * @param axis the axis direction (unit length)
     * @param size the length of the axis in world units
     * @param threshold how far from the handle the line may pass
     * @param p1 a point of the line of sight (the eye side)
     * @param p2 a second point of the line of sight
     * @param frontOnly when true the handle point must lie ahead of {@code p1}, towards {@code p2}
     * @param lengthAdjust the fraction of the axis where the handle begins
     * @return the handle point closest to the line, or null when the line passes farther than
     *         {@code threshold}
     */
    public static Point3d intersect(Tuple3d origin, Tuple3d axis, double size, double threshold, Tuple3d p1,
            Tuple3d p2, boolean frontOnly, double lengthAdjust) {
        Vector3d sight = Geometry2.difference(p1, p2);
        Vector3d along = new Vector3d(axis);
        if (sight.lengthSquared() == 0.0 || along.lengthSquared() == 0.0) {
            return null;
        }
        along.normalize();
        Point3d start = Geometry2.offset(origin, along, lengthAdjust * size);
        Point3d end = Geometry2.offset(origin, along, size);
        // closest point of the handle piece to the line of sight
        Point3d onAxis = Geometry2.closestPoint(p1, sight, origin, along, false);
        double t = Geometry2.dot(Geometry2.difference(origin, onAxis), along);
        Point3d handlePoint = t < lengthAdjust * size ? start : t > size ? end : onAxis;
        if (frontOnly && Geometry2.dot(Geometry2.difference(p1, handlePoint), sight) < 0.0) {
            return null;
        }
        // distance of the handle point to the line of sight
        Vector3d w = Geometry2.difference(p1, handlePoint);
        double s = w.dot(sight) / sight.lengthSquared();
        Point3d onSight = Geometry2.offset(p1, sight, s);
        return handlePoint.distance(onSight) <= threshold ? handlePoint : null;
    }
}
