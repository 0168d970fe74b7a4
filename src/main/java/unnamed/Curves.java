package unnamed;

import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Point3f;

/** Sample points of the figures scene items draw. */
public class Curves {

    /**
     * A circle of the given radius around the frame's origin in its X-Y plane, closed (the first
     * point is repeated at the end).
     *
     * @param count the number of segments
     */
    public static Point3f[] sample(Frame3D frame, double radius, int count) {
        Point3f[] points = new Point3f[count + 1];
        for (int i = 0; i <= count; i++) {
            double a = 2 * Math.PI * i / count;
            Point3d p = frame.pointAt(radius * Math.cos(a), radius * Math.sin(a), 0);
            points[i] = new Point3f(p);
        }
        return points;
    }
}
