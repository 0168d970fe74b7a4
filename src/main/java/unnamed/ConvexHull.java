package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.jogamp.vecmath.Point2d;

/** The convex hull of points in a plane (Andrew's monotone chain), counter-clockwise. */
public final class ConvexHull {

    private ConvexHull() {
    }

    /** The hull's corners in counter-clockwise order, without repeats; fewer than three points are returned as they are. */
    public static List<Point2d> compute(List<Point2d> points) {
        List<Point2d> sorted = new ArrayList<>(points);
        sorted.sort(Comparator.comparingDouble((Point2d p) -> p.x).thenComparingDouble(p -> p.y));
        if (sorted.size() < 3) {
            return sorted;
        }
        Point2d[] hull = new Point2d[2 * sorted.size()];
        int k = 0;
        for (Point2d p : sorted) {
            while (k >= 2 && cross(hull[k - 2], hull[k - 1], p) <= 0) {
                k--;
            }
            hull[k++] = p;
        }
        for (int i = sorted.size() - 2, lower = k + 1; i >= 0; i--) {
            Point2d p = sorted.get(i);
            while (k >= lower && cross(hull[k - 2], hull[k - 1], p) <= 0) {
                k--;
            }
            hull[k++] = p;
        }
        List<Point2d> result = new ArrayList<>();
        for (int i = 0; i < k - 1; i++) {
            result.add(hull[i]);
        }
        return result;
    }

    private static double cross(Point2d o, Point2d a, Point2d b) {
        return (a.x - o.x) * (b.y - o.y) - (a.y - o.y) * (b.x - o.x);
    }
}
