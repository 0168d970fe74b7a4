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

    /**
     * An outline without its repeated points and the corners of its straight runs (i7c).
     *
     * @param closed whether the outline's last point joins its first (a corner there counts too)
     */
    public static Contour simplify(Contour outline, boolean closed) {
        Contour result = new Contour();
        int n = outline.size();
        for (int i = 0; i < n; i++) {
            Point3d p = outline.get(i);
            if (!result.isEmpty() && result.get(result.size() - 1).epsilonEquals(p, 1e-9)) {
                continue;
            }
            boolean end = !closed && (i == 0 || i == n - 1);
            if (!end && n > 2) {
                Point3d before = outline.get((i + n - 1) % n);
                Point3d after = outline.get((i + 1) % n);
                org.jogamp.vecmath.Vector3d a = new org.jogamp.vecmath.Vector3d();
                a.sub(p, before);
                org.jogamp.vecmath.Vector3d b = new org.jogamp.vecmath.Vector3d();
                b.sub(after, p);
                org.jogamp.vecmath.Vector3d cross = new org.jogamp.vecmath.Vector3d();
                cross.cross(a, b);
                if (cross.length() <= 1e-9 * Math.max(1e-12, a.length() * b.length()) && a.dot(b) > 0) {
                    continue;
                }
            }
            result.add(p);
        }
        return result;
    }

    /** A measure as reports give it: rounded to two decimals (i7c). */
    public static double score(double measure) {
        return Math.round(measure * 100) / 100.0;
    }
}
