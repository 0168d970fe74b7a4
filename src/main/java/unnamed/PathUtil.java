package unnamed;

import java.util.List;

import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Point3f;
import java.util.ArrayList;
import org.jogamp.vecmath.Vector3d;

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
     * An outline without its repeated points and the corners of its straight runs.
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
                Vector3d a = new Vector3d();
                a.sub(p, before);
                Vector3d b = new Vector3d();
                b.sub(after, p);
                Vector3d cross = new Vector3d();
                cross.cross(a, b);
                if (cross.length() <= 1e-9 * Math.max(1e-12, a.length() * b.length()) && a.dot(b) > 0) {
                    continue;
                }
            }
            result.add(p);
        }
        return result;
    }

    /** A measure as reports give it: rounded to two decimals. */
    public static double score(double measure) {
        return Math.round(measure * 100) / 100.0;
    }

    // ----

    /** The unit normal of a polygon's plane (Newell's method; its sense follows the turn of the points), or null. */
    public static Vector3d normalOf(List<Point3f> points) {
        if (points == null || points.size() < 3) {
            return null;
        }
        Vector3d n = new Vector3d();
        for (int i = 0; i < points.size(); i++) {
            Point3f a = points.get(i);
            Point3f b = points.get((i + 1) % points.size());
            n.x += (a.y - b.y) * (a.z + b.z);
            n.y += (a.z - b.z) * (a.x + b.x);
            n.z += (a.x - b.x) * (a.y + b.y);
        }
        if (n.length() < 1.0e-12) {
            return null;
        }
        n.normalize();
        return n;
    }

    // ---- polygons

    /** The unit normal of a polygon (Newell's method; its corners counter-clockwise seen from the normal's tip). */
    public static Vector3d averageNormal(List<Point3d> polygon) {
        Vector3d n = new Vector3d();
        for (int i = 0; i < polygon.size(); i++) {
            Point3d a = polygon.get(i);
            Point3d b = polygon.get((i + 1) % polygon.size());
            n.x += (a.y - b.y) * (a.z + b.z);
            n.y += (a.z - b.z) * (a.x + b.x);
            n.z += (a.x - b.x) * (a.y + b.y);
        }
        if (n.lengthSquared() > 0.0) {
            n.normalize();
        }
        return n;
    }

    /**
     * The centre of a polygon: the mean of its corners, moved onto the plane through the first
     * corner across the normal.
     */
    public static Point3d center(List<Point3d> polygon, Vector3d normal) {
        Point3d c = new Point3d();
        for (Point3d p : polygon) {
            c.add(p);
        }
        c.scale(1.0 / polygon.size());
        if (normal != null && normal.lengthSquared() > 0.0 && !polygon.isEmpty()) {
            double off = Geometry2.dot(Geometry2.difference(polygon.get(0), c), normal) / normal.lengthSquared();
            c.scaleAdd(-off, normal, c);
        }
        return c;
    }

    /** The polygon's corners in the other turning order, starting from the same corner. */
    public static <T> List<T> reverse(List<T> polygon, int start) {
        List<T> result = new ArrayList<>();
        int n = polygon.size();
        for (int i = 0; i < n; i++) {
            result.add(polygon.get(((start - i) % n + n) % n));
        }
        return result;
    }
}
