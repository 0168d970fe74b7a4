package unnamed;

import java.util.ArrayList;

import org.jogamp.vecmath.Point3d;
import java.util.List;
import org.jogamp.vecmath.Point3f;

/**
 * A closed outline found by a route search: its corner points in order, in world coordinates (the
 * last point joins the first).
 */
public class Contour extends ArrayList<Point3d> {

    private static final long serialVersionUID = 1L;

    /** The outline's area (it lies in one plane), by Newell's method. */
    public double area() {
        double x = 0;
        double y = 0;
        double z = 0;
        for (int i = 0; i < size(); i++) {
            Point3d a = get(i);
            Point3d b = get((i + 1) % size());
            x += (a.y - b.y) * (a.z + b.z);
            y += (a.z - b.z) * (a.x + b.x);
            z += (a.x - b.x) * (a.y + b.y);
        }
        return Math.sqrt(x * x + y * y + z * z) / 2;
    }

    /** An empty outline. */
    public Contour() {
    }

    /** An outline through points. */
    public Contour(List<Point3f> points) {
        for (Point3f p : points) {
            add(new Point3d(p));
        }
    }

    /** The corners as single-precision points (copies). */
    public List<Point3f> getVertices() {
        List<Point3f> result = new ArrayList<>();
        for (Point3d p : this) {
            result.add(new Point3f(p));
        }
        return result;
    }
}
