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
}
