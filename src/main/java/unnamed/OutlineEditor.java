package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Matrix4f;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Point3f;
import org.jogamp.vecmath.Vector3f;

/**
 * The vertices of an outline shape ({@link CompositeRoute}) as they are edited: the named lists
 * ({@link #VERTICES}, the outline in the shape's own coordinates) and per-vertex entries
 * ({@link #POSITION} moves a vertex; other keys are flags kept with it).
 */
public class OutlineEditor implements VertexEditor {

    /** The outline's list. */
    public static final String VERTICES = "outline";

    /** The entry that moves a vertex (value: its new Point3f). */
    public static final String POSITION = "position";

    private final Map<String, List<Point3f>> lists = new HashMap<>();
    private final Map<Integer, Map<String, Object>> entries = new HashMap<>();

    /** Replaces a named list (copies the points). */
    public void setVertices(String name, List<Point3f> points) {
        List<Point3f> copy = new ArrayList<>();
        for (Point3f p : points) {
            copy.add(new Point3f(p));
        }
        lists.put(name, copy);
        entries.clear();
    }

    /** Copies of a named list's points, transformed when a transform is given; null for an unknown list. */
    public List<Point3f> getVertices(String name, Matrix4f transform) {
        List<Point3f> points = lists.get(name);
        if (points == null) {
            return null;
        }
        List<Point3f> copy = new ArrayList<>();
        for (Point3f p : points) {
            Point3f q = new Point3f(p);
            if (transform != null) {
                transform.transform(q);
            }
            copy.add(q);
        }
        return copy;
    }

    @Override
    public List getPoints(String name, Matrix4f transform) {
        return getVertices(name, transform);
    }

    @Override
    public Vector3f getDirection(String name, int index, Matrix4f transform) {
        List<Point3f> points = getVertices(name, transform);
        if (points == null || points.size() < 2 || index < 0 || index >= points.size()) {
            return null;
        }
        Vector3f d = Geometry2.segment(points.get(index), points.get((index + 1) % points.size()));
        if (d.length() == 0) {
            return null;
        }
        d.normalize();
        return d;
    }

    /**
     * Sets an entry of a vertex of the outline: {@link #POSITION} moves it, another key is kept with it
     * (a null value removes it).
     */
    public void setEntry(int index, String key, Object value, Object oldValue, Object source) {
        List<Point3f> points = lists.get(VERTICES);
        if (points == null || index < 0 || index >= points.size()) {
            return;
        }
        if (POSITION.equals(key)) {
            if (value instanceof Point3f) {
                points.set(index, new Point3f((Point3f) value));
            }
            return;
        }
        Map<String, Object> map = entries.computeIfAbsent(index, i -> new HashMap<>());
        if (value == null) {
            map.remove(key);
        } else {
            map.put(key, value);
        }
    }

    /** An entry of a vertex, or null. */
    public Object getEntry(int index, String key) {
        Map<String, Object> map = entries.get(index);
        return map != null ? map.get(key) : null;
    }

    /**
     * Moves a vertex of the outline to a point (the shape's own coordinates), kept on the base plane; a
     * rectangle stays one (its two neighbours follow, the opposite corner stays).
     *
     * @param placement the shape's placement (its scale gives the tolerance's size in its coordinates)
     * @param tolerance a move shorter than this (world units) is ignored
     * @param locked a locked shape does not move
     * @param rectangle whether the outline is a rectangle
     * @param valid an invalid outline does not move
     * @param plane the base plane (its Y axis is the normal), or null
     */
    public boolean moveVertex(int index, Point3d position, Matrix4d placement, double tolerance, boolean locked,
            boolean rectangle, boolean valid, Frame3D plane) {
        List<Point3f> points = lists.get(VERTICES);
        if (locked || !valid || points == null || index < 0 || index >= points.size()) {
            return false;
        }
        Vector3f normal = plane != null ? new Vector3f(plane.getNormal()) : null;
        Settings2 moved = VertexEditor.computeMove(points, index, position, rectangle, valid, normal, null);
        if (moved == null) {
            return false;
        }
        double scale = placement != null ? placement.getScale() : 1.0;
        Point3f target = (Point3f) moved.get(index);
        if (target == null || target.distance(points.get(index)) * scale < tolerance) {
            return false;
        }
        for (Map.Entry<Object, Object> e : moved.entrySet()) {
            points.set((Integer) e.getKey(), (Point3f) e.getValue());
        }
        return true;
    }
}
