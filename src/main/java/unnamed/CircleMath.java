package unnamed;

import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Tuple3f;
import org.jogamp.vecmath.Vector3d;

/** Circles: the circle through three points, and the distance of a point to a circle. */
public class CircleMath {

    private CircleMath() {
    }

    /** The centre of the circle through three points (their mean when they lie on one line). */
    public static Point3d center(Tuple3f a, Tuple3f b, Tuple3f c) {
        Vector3d ab = new Vector3d(b.x - a.x, b.y - a.y, b.z - a.z);
        Vector3d ac = new Vector3d(c.x - a.x, c.y - a.y, c.z - a.z);
        Vector3d n = new Vector3d();
        n.cross(ab, ac);
        double d = 2.0 * n.lengthSquared();
        if (d < 1.0e-18) {
            return new Point3d((a.x + b.x + c.x) / 3.0, (a.y + b.y + c.y) / 3.0, (a.z + b.z + c.z) / 3.0);
        }
        Vector3d t1 = new Vector3d();
        t1.cross(n, ab);
        t1.scale(ac.lengthSquared());
        Vector3d t2 = new Vector3d();
        t2.cross(ac, n);
        t2.scale(ab.lengthSquared());
        t1.add(t2);
        t1.scale(1.0 / d);
        return new Point3d(a.x + t1.x, a.y + t1.y, a.z + t1.z);
    }

    /** The signed distance of the point (x, y) to the circle of radius r around (cx, cy): negative inside. */
    public static double signedDistance(double x, double y, double cx, double cy, double r) {
        return Math.hypot(x - cx, y - cy) - r;
    }
}
