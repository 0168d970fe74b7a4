package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Tuple3d;

/**
 * The geometry of a route: named lists of points in the route's own coordinates (e.g.
 * {@code corners}: two opposite corners of a box route).
 */
public class RouteGeometry {

    private final Map<String, List<Point3d>> lists = new LinkedHashMap<>();

    /** Sets a named list of points (copied). */
    public void setPoints(String name, List<? extends Tuple3d> points) {
        List<Point3d> copy = new ArrayList<>();
        for (Tuple3d point : points) {
            copy.add(new Point3d(point));
        }
        lists.put(name, copy);
    }

    /**
     * A named list of points, each a new point, transformed by {@code transform} when it is not
     * null; an empty list for an unknown name.
     */
    public List<Point3d> getBoundsList(String name, Matrix4d transform) {
        List<Point3d> result = new ArrayList<>();
        for (Point3d point : lists.getOrDefault(name, List.of())) {
            Point3d copy = new Point3d(point);
            if (transform != null) {
                transform.transform(copy);
            }
            result.add(copy);
        }
        return result;
    }
}
