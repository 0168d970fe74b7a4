package unnamed;

import java.util.Objects;

import org.jogamp.vecmath.Point2f;
import org.jogamp.vecmath.Point3f;

/**
 * The two corners that tie a page's image to the world: each as a world point (origin3, extent3)
 * and as the image pixel it lies at (origin2, extent2). A corner not given yet is null.
 */
public class CoordinateSet {

    public Point3f origin3;
    public Point2f origin2;
    public Point3f extent3;
    public Point2f extent2;

    public CoordinateSet() {
    }

    public CoordinateSet(CoordinateSet other) {
        copyFrom(other);
    }

    public void setOrigin3(Point3f point) {
        origin3 = copy(point);
    }

    public void setExtent3(Point3f point) {
        extent3 = copy(point);
    }

    public void setOrigin2(Point2f point) {
        origin2 = copy(point);
    }

    public void setExtent2(Point2f point) {
        extent2 = copy(point);
    }

    /** Forgets the corners. */
    public void clear() {
        origin3 = null;
        origin2 = null;
        extent3 = null;
        extent2 = null;
    }

    /** Takes copies of another set's corners. */
    public void copyFrom(CoordinateSet other) {
        origin3 = copy(other.origin3);
        origin2 = copy(other.origin2);
        extent3 = copy(other.extent3);
        extent2 = copy(other.extent2);
    }

    private static Point3f copy(Point3f point) {
        return point == null ? null : new Point3f(point);
    }

    private static Point2f copy(Point2f point) {
        return point == null ? null : new Point2f(point);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof CoordinateSet other && Objects.equals(origin3, other.origin3)
                && Objects.equals(origin2, other.origin2) && Objects.equals(extent3, other.extent3)
                && Objects.equals(extent2, other.extent2);
    }

    @Override
    public int hashCode() {
        return Objects.hash(origin3, origin2, extent3, extent2);
    }
}
