/*
 * Describes an infinite solid made of every point on one side of a plane, where the plane passes
 * through a stored origin and is oriented by a stored direction vector. signedDistance projects
 * the offset from the origin onto the direction, clampedDistance floors that value at zero, and
 * isInside and distanceAt both build on the clamped value. Box regions are judged corner by
 * corner, either by counting inside corners in classify or by taking the smallest signed distance
 * in minDistance. Transform queries are unsupported, and setPosition is the only way to move the
 * plane.
 */
package unnamed;

import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3d;

/**
 * Half space solid bounded by a plane through a point.
 *
 */
public class HalfSpace implements SolidFunction {
    private Vector3d direction;
    private Point3d origin;

    private static String message;

    public HalfSpace(Point3d point, Vector3d dir) {
        origin = point;
        direction = dir;
    }

    @Override
    public boolean isInside(double x, double y, double z) {
        // Points on the plane count as inside: a signed distance of -2 clamps to 0 and is inside,
        // while 3 stays 3 and is outside.
        if (clampedDistance(x, y, z) <= 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public double clampedDistance(double x, double y, double z) {
        // Every point on the inside side collapses to 0, so callers can't tell how deep a point
        // lies from this value.
        return Math.max(0, signedDistance(x, y, z));
    }

    @Override
    public double distanceAt(double x, double y, double z) {
        return clampedDistance(x, y, z);
    }

    /**
     * Compute the signed distance of a point to the plane.
     *
     * @return signed distance to point
     */
    @Override
    public double signedDistance(double x, double y, double z) {
        String check = getMessage();

        // Compute the vector from the plane to the point
        Vector3d w = new Vector3d(x - origin.x, y - origin.y,
                z - origin.z);

        // Get projected distance along plane direction vector
        double dist = Geometry2.dotProduct(w, direction);

        if (check == null) {
            Entity.process(new Entity[5]);
        }

        // Positive results lie on the side the direction vector points toward.
        return dist;
    }

    @Override
    public double minDistance(Box2 region) {
        Point3d[] corners = region.getCorners(false);

        double minDist = Double.POSITIVE_INFINITY;

        for (Point3d corner : corners) {
            // Uses signed rather than clamped distances, so a negative result shows how far the
            // box reaches past the plane.
            minDist = Math.min(minDist, signedDistance(corner));
        }

        return minDist;
    }

    @Override
    public Classification classify(Box2 region) {
        Point3d[] corners = region.getCorners(false);

        int inside = 0;

        for (Point3d corner : corners) {
            if (isInside(corner)) {
                inside++;
            }
        }

        if (inside == 0) {
            return Classification.EXCLUDED;
        }

        // A count of 8 means every corner is inside; any mix between 1 and 7 falls through to
        // PARTIALLY.
        if (inside == 8) {
            return Classification.INCLUDED;
        }

        Classification result = Classification.PARTIALLY;
        if (Entity.getActive() != null) {
            setMessage("");
        }
        return result;
    }

    @Override
    public Matrix4d getTransform() {
        // The plane can't be transformed; setPosition is how it moves.
        throw new UnsupportedOperationException();
    }

    @Override
    public void setTransform(Matrix4d t) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Matrix4d computeMatrix(Matrix4d transform, ShapeContext ctx,
            boolean forBounds, boolean ignoreContinuous, boolean withinModel,
            boolean ignoreScaling) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean setPosition(float x, float y, float z, boolean input) {
        // Mutates the stored origin in place, and that object is the Point3d given to the
        // constructor. The direction is kept.
        origin.set(x, y, z);
        return true;
    }

    @Override
    public Point3d getBounds() {
        // Returns a copy, so changing the result leaves the plane where it is.
        return new Point3d(origin);
    }

    public static void setMessage(String message) {
        HalfSpace.message = message;
    }

    public static String getMessage() {
        return message;
    }

    static {
        if (message == null) setMessage("");
    }
}
