package unnamed;

import org.jogamp.java3d.LineStripArray;
import org.jogamp.vecmath.Color3f;
import org.jogamp.vecmath.Point3f;
import org.jogamp.vecmath.Vector3f;

/**
 * Builds arcs (fans of a circle) and their outlines for the guides of the 3D views.
 */
public class Arcs {

    private Arcs() {
    }

    /**
     * The points of an arc around a centre: from the direction, turning towards the second
     * direction, over the angle on either side.
     *
     * @param center the centre
     * @param closed whether the centre is the first point (a fan that closes the arc)
     * @param direction the arc's middle direction
     * @param side the direction the arc turns towards
     * @param halfAngle half the arc's angle, in radians
     * @param radius the radius
     * @param steps how many segments the arc has
     * @return the points, or null when the directions are parallel
     */
    public static Point3f[] buildArc(Point3f center, boolean closed, Vector3f direction, Vector3f side, float halfAngle,
            float radius, int steps) {
        Vector3f u = new Vector3f(direction);
        Vector3f v = new Vector3f(side);
        if (u.length() == 0 || v.length() == 0) {
            return null;
        }
        u.normalize();
        v.scaleAdd(-v.dot(u), u, v);
        if (v.length() < 1e-6f) {
            return null;
        }
        v.normalize();
        Point3f[] points = new Point3f[steps + 1 + (closed ? 1 : 0)];
        int i = 0;
        if (closed) {
            points[i++] = new Point3f(center);
        }
        for (int k = 0; k <= steps; k++) {
            double a = -halfAngle + 2.0 * halfAngle * k / steps;
            Point3f p = new Point3f(center);
            p.scaleAdd((float) (radius * Math.cos(a)), u, p);
            p.scaleAdd((float) (radius * Math.sin(a)), v, p);
            points[i++] = p;
        }
        return points;
    }

    /**
     * The outline of an arc as a line strip.
     *
     * @param points the arc's points
     * @param closed whether the strip goes back to the first point
     * @param color the color of the line
     * @param offset how far the outline is lifted along Y
     */
    public static LineStripArray buildOutline(Point3f[] points, boolean closed, Color3f color, float offset) {
        return ShapeUtil.createOutline(points, closed, color, offset);
    }
}
