package unnamed;

import java.util.List;
import java.util.function.Predicate;

import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3d;

/**
 * Finds the point of a list nearest to a line of sight.
 */
public final class PointSearch {

    private PointSearch() {
    }

    /**
     * The point nearest the line from the eye through a picked point, in front of the eye.
     *
     * @param points the candidates
     * @param project the project the points are in (its world coordinates), or null
     * @param eye where the line starts
     * @param through a point the line passes
     * @param filter the candidates that count, or null for all
     * @return the point, or null when none is in front of the eye.
     */
    public static Point3d nearest(List<Point3d> points, Project project, Point3d eye, Point3d through, Predicate<Point3d> filter) {
        Vector3d direction = new Vector3d();
        direction.sub(through, eye);
        if (direction.length() == 0) {
            return null;
        }
        direction.normalize();
        Point3d best = null;
        double bestDistance = Double.POSITIVE_INFINITY;
        for (Point3d p : points) {
            if (filter != null && !filter.test(p)) {
                continue;
            }
            Vector3d v = new Vector3d();
            v.sub(p, eye);
            double along = v.dot(direction);
            if (along <= 0) {
                continue;
            }
            double across = Math.sqrt(Math.max(0.0, v.lengthSquared() - along * along));
            if (across < bestDistance) {
                bestDistance = across;
                best = p;
            }
        }
        return best;
    }
}
