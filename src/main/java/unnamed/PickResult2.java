package unnamed;

import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3f;

/**
 * A gizmo handle hit by a pick ray: its name, its axis, the hit point on it, the gizmo's origin
 * and the distance of the ray from the handle.
 */
public class PickResult2 {

    private final String name;
    private final Vector3f axis;
    private final Point3d hitPoint;
    private final Point3d origin;
    private final double distance;

    public PickResult2(String name, Vector3f axis, Point3d hitPoint, Point3d origin, double distance) {
        this.name = name;
        this.axis = axis == null ? null : new Vector3f(axis);
        this.hitPoint = hitPoint == null ? null : new Point3d(hitPoint);
        this.origin = origin == null ? null : new Point3d(origin);
        this.distance = distance;
    }

    public String getName() {
        return name;
    }

    public Vector3f getAxis() {
        return axis;
    }

    public Point3d getHitPoint() {
        return hitPoint;
    }

    public Point3d getOrigin() {
        return origin;
    }

    public double getDistance() {
        return distance;
    }

    @Override
    public String toString() {
        return name + " at " + hitPoint + " (" + distance + ")";
    }
}
