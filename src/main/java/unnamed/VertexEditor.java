package unnamed;

import java.util.List;

import org.jogamp.vecmath.Matrix4f;
import org.jogamp.vecmath.Vector3f;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Point3f;

/**
 * A shape whose vertices can be dragged: it gives its point lists and segment directions by name
 * (e.g. {@code vertices}, {@code segments}), optionally through a transform.
 */
public interface VertexEditor {

    /**
     * The points of a named list (Point3f), transformed by {@code transform} when it is not null.
     */
    List getPoints(String name, Matrix4f transform);

    /**
     * The unit direction of segment {@code index} of a named list, transformed by
     * {@code transform} when it is not null.
     */
    Vector3f getDirection(String name, int index, Matrix4f transform);

    /**
     * Moves vertex {@code index} of the shape's {@code vertices} list to a point; the default is for a
     * shape whose untransformed list is its own (a list it keeps).
     */
    @SuppressWarnings("unchecked")
    default void moveVertex(int index, Point3d position) {
        List<Object> points = getPoints("vertices", null);
        if (points != null && index >= 0 && index < points.size()) {
            points.set(index, new Point3f(position));
        }
    }

    /**
     * Where the vertices of an outline go when vertex {@code index} is dragged to a point: the point
     * taken onto the outline's plane (through the vertex, normal {@code normal}); for a rectangle its two
     * neighbours follow along its sides (the opposite corner stays).
     *
     * @param rectangle whether the outline is a rectangle of four corners
     * @param valid an invalid outline gives null
     * @param source unused (the caller's tag)
     * @return the moved vertices by index (Point3f), or null
     */
    static Settings2 computeMove(List<Point3f> ring, int index, Point3d position,
            boolean rectangle, boolean valid, Vector3f normal, Object source) {
        if (!valid || ring == null || index < 0 || index >= ring.size() || position == null) {
            return null;
        }
        Point3f p = new Point3f(position);
        if (normal != null && normal.length() > 0) {
            Vector3f n = new Vector3f(normal);
            n.normalize();
            Vector3f off = Geometry2.segment(ring.get(index), p);
            p.scaleAdd(-off.dot(n), n, p);
        }
        Settings2 moved = new Settings2();
        moved.put(index, p);
        if (rectangle && ring.size() == 4) {
            Point3f c = ring.get((index + 2) % 4);
            for (int side : new int[] {1, 3}) {
                int k = (index + side) % 4;
                Vector3f e = Geometry2.segment(c, ring.get(k));
                if (e.length() == 0) {
                    return null;
                }
                e.normalize();
                Point3f q = new Point3f(c);
                q.scaleAdd(Geometry2.segment(c, p).dot(e), e, q);
                moved.put(k, q);
            }
        }
        return moved;
    }
}
