package unnamed;

import java.util.List;

import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Point3f;

/**
 * Measures of polylines.
 */
public class PathUtil {

    /** The length of the polyline through the points, in order. */
    public static double length(List<Point3f> points) {
        double length = 0;
        for (int i = 1; i < points.size(); i++) {
            length += points.get(i - 1).distance(points.get(i));
        }
        return length;
    }

    /** The mean of the points (the origin when there are none). */
    public static Point3d centroid(List<Point3f> points) {
        Point3d center = new Point3d();
        for (Point3f p : points) {
            center.x += p.x;
            center.y += p.y;
            center.z += p.z;
        }
        if (!points.isEmpty()) {
            center.scale(1.0 / points.size());
        }
        return center;
    }
}
