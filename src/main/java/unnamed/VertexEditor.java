package unnamed;

import java.util.List;

import org.jogamp.vecmath.Matrix4f;
import org.jogamp.vecmath.Vector3f;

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
     * (p10s) Moves vertex {@code index} of the shape's {@code vertices} list to a point; the default is for a
     * shape whose untransformed list is its own (a list it keeps).
     */
    @SuppressWarnings("unchecked")
    default void moveVertex(int index, org.jogamp.vecmath.Point3d position) {
        List<Object> points = getPoints("vertices", null);
        if (points != null && index >= 0 && index < points.size()) {
            points.set(index, new org.jogamp.vecmath.Point3f(position));
        }
    }
}
