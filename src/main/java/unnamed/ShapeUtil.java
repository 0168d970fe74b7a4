package unnamed;

import org.jogamp.java3d.GeometryArray;
import org.jogamp.java3d.LineStripArray;
import org.jogamp.vecmath.AxisAngle4f;
import org.jogamp.vecmath.Color3f;
import org.jogamp.vecmath.Matrix3f;
import org.jogamp.vecmath.Point3f;
import org.jogamp.vecmath.Vector3f;

/**
 * Point lists and line geometry for flat overlay shapes (the view cone of a {@link PovPanel}
 * in the top view).
 */
public final class ShapeUtil {

    private ShapeUtil() {
    }

    /**
     * The points of an arc around {@code center}: {@code direction} turned about {@code normal}
     * from {@code -angle} to {@code +angle}, at distance {@code radius}, in {@code segments} steps.
     * When {@code closed}, the center is the first point, so the list is a fan polygon.
     * Null when the direction or the normal is zero.
     */
    public static Point3f[] createArc(Point3f center, boolean closed, Vector3f direction, Vector3f normal,
            float angle, float radius, int segments) {
        if (direction.lengthSquared() == 0f || normal.lengthSquared() == 0f || segments < 1) {
            return null;
        }
        Vector3f dir = new Vector3f(direction);
        dir.normalize();
        Vector3f axis = new Vector3f(normal);
        axis.normalize();
        Point3f[] points = new Point3f[segments + 1 + (closed ? 1 : 0)];
        int n = 0;
        if (closed) {
            points[n++] = new Point3f(center);
        }
        Matrix3f rotation = new Matrix3f();
        for (int i = 0; i <= segments; i++) {
            float a = -angle + 2f * angle * i / segments;
            rotation.set(new AxisAngle4f(axis, a));
            Vector3f v = new Vector3f(dir);
            rotation.transform(v);
            Point3f p = new Point3f(center);
            p.scaleAdd(radius, v, p);
            points[n++] = p;
        }
        return points;
    }

    /**
     * A line strip through the points in one color, back to the first point when {@code closed};
     * {@code offset} lifts every point along y (to draw it over a filled shape).
     */
    public static LineStripArray createOutline(Point3f[] points, boolean closed, Color3f color, float offset) {
        int count = points.length + (closed ? 1 : 0);
        LineStripArray lines = new LineStripArray(count, GeometryArray.COORDINATES | GeometryArray.COLOR_3,
                new int[] {count});
        for (int i = 0; i < count; i++) {
            Point3f p = new Point3f(points[i % points.length]);
            p.y += offset;
            lines.setCoordinate(i, p);
            lines.setColor(i, color);
        }
        return lines;
    }
}
