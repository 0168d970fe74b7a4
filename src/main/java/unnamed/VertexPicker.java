package unnamed;

import org.jogamp.vecmath.Point2d;
import java.util.List;

import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3d;

/**
 * Finds which of a shape's handle points lies under the mouse.
 */
public class VertexPicker {

    /**
     * @param x the mouse, in the view's pixels
     * @param system the coordinate system the points are given in (taken back to world), or null
     * @param tolerance how far from a point, in pixels, it is still hit
     * @return the index of the first point hit, or -1
     */
    public static int pick(int x, int y, List<Point3d> points, Matrix4d system, RenderContext context, double tolerance) {
        if (points == null || context == null) {
            return -1;
        }
        Point2d[] screen = project(points, system, context);
        for (int i = 0; i < screen.length; i++) {
            Point2d s = screen[i];
            if (s != null && Math.hypot(s.x - x, s.y - y) <= tolerance) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The distance in pixels from the mouse to a point, or infinity when it is farther than
     * the tolerance or not in the view.
     */
    public static double pick(int x, int y, double px, double py, double pz, RenderContext context, double tolerance) {
        if (context == null) {
            return Double.POSITIVE_INFINITY;
        }
        Point2d s = context.projectPoint(new Point3d(px, py, pz));
        if (s == null) {
            return Double.POSITIVE_INFINITY;
        }
        double d = Math.hypot(s.x - x, s.y - y);
        return d <= tolerance ? d : Double.POSITIVE_INFINITY;
    }

    // ----

    /**
     * The index of the first segment (from point i to point i + 1, the last one closing the ring) that
     * passes within the tolerance of the mouse, or -1.
     *
     * @param system the coordinate system the points are given in (taken back to world), or null
     */
    public static int pickEdge(int x, int y, List<Point3d> points, Matrix4d system, RenderContext context,
            double tolerance) {
        if (points == null || context == null || points.size() < 2) {
            return -1;
        }
        Point2d[] screen = project(points, system, context);
        for (int i = 0; i < screen.length; i++) {
            Point2d s = screen[i];
            Point2d e = screen[(i + 1) % screen.length];
            if (s == null || e == null) {
                continue;
            }
            double dx = e.x - s.x;
            double dy = e.y - s.y;
            double len2 = dx * dx + dy * dy;
            double t = len2 > 0 ? Math.max(0, Math.min(1, ((x - s.x) * dx + (y - s.y) * dy) / len2)) : 0;
            if (Math.hypot(x - (s.x + t * dx), y - (s.y + t * dy)) <= tolerance) {
                return i;
            }
        }
        return -1;
    }

    /** The points in the view's pixels (null for one not in the view), taken back to world from the system given, if any. */
    private static Point2d[] project(List<Point3d> points, Matrix4d system, RenderContext context) {
        Matrix4d back = null;
        if (system != null) {
            back = new Matrix4d(system);
            back.invert();
        }
        Point2d[] screen = new Point2d[points.size()];
        for (int i = 0; i < screen.length; i++) {
            Point3d p = new Point3d(points.get(i));
            if (back != null) {
                back.transform(p);
            }
            screen[i] = context.projectPoint(p);
        }
        return screen;
    }
}
