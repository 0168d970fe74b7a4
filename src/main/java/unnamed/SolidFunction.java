package unnamed;

import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Tuple3d;

/**
 * A solid given by its signed distance: negative or zero inside, positive outside.
 */
public interface SolidFunction {

    /** Whether the point lies in the solid (on its surface counts as inside). */
    boolean isInside(double x, double y, double z);

    /** The signed distance of the point to the solid's surface: negative inside. */
    double signedDistance(double x, double y, double z);

    /** The distance of the point to the solid, zero inside. */
    double clampedDistance(double x, double y, double z);

    /** The distance to the solid as an estimate may give it (at least as large as the true one). */
    double distanceAt(double x, double y, double z);

    /** Whether a box lies inside, outside or across the surface of the solid. */
    Classification classify(Box2 region);

    Matrix4d getTransform();

    void setTransform(Matrix4d transform);

    /** Computes the matrix the solid is drawn with under a transform, in a shape context. */
    Matrix4d computeMatrix(Matrix4d transform, ShapeContext context, boolean forBounds, boolean ignoreContinuous,
            boolean withinModel, boolean ignoreScaling);

    /** Moves the solid's reference point; returns whether it moved. */
    boolean setPosition(float x, float y, float z, boolean input);

    /** The solid's reference point. */
    Point3d getBounds();

    default boolean isInside(Tuple3d p) {
        return isInside(p.x, p.y, p.z);
    }

    default double signedDistance(Tuple3d p) {
        return signedDistance(p.x, p.y, p.z);
    }

    /** The smallest signed distance over the corners of a box (infinite for an empty box). */
    default double minDistance(Box2 region) {
        double min = Double.POSITIVE_INFINITY;
        for (Point3d corner : region.getCorners(false)) {
            min = Math.min(min, signedDistance(corner));
        }
        return min;
    }
}
