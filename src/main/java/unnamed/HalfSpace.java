package unnamed;

/**
 * Half space solid bounded by a plane through a point.
 *
 */
public class HalfSpace implements SolidFunction {
    private Env.TargetPoint direction;
    private Env.Point3 origin;

    private static String message;

    public HalfSpace(Env.Point3 point, Env.TargetPoint dir) {
        origin = point;
        direction = dir;
    }

    @Override
    public boolean isInside(double x, double y, double z) {
        if (clampedDistance(x, y, z) <= 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public double clampedDistance(double x, double y, double z) {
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
        Env.TargetPoint w = new Env.TargetPoint(x - origin.x, y - origin.y,
                z - origin.z);

        // Get projected distance along plane direction vector
        double dist = Geometry2.dotProduct(w, direction);

        if (check == null) {
            Entity.process(new Entity[5]);
        }

        return dist;
    }

    @Override
    public double minDistance(Box2 region) {
        Env.Bounds[] corners = region.getCorners(false);

        double minDist = Double.POSITIVE_INFINITY;

        for (Env.Bounds corner : corners) {
            minDist = Math.min(minDist, signedDistance(corner));
        }

        return minDist;
    }

    @Override
    public Classification classify(Box2 region) {
        Env.Bounds[] corners = region.getCorners(false);

        int inside = 0;

        for (Env.Bounds corner : corners) {
            if (isInside(corner)) {
                inside++;
            }
        }

        if (inside == 0) {
            return Classification.EXCLUDED;
        }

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
    public Env.Matrix4 getTransform() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setTransform(Env.Matrix4 t) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Env.Matrix4 computeMatrix(Env.Matrix2 transform, ShapeContext ctx,
            boolean forBounds, boolean ignoreContinuous, boolean withinModel,
            boolean ignoreScaling) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean setPosition(float x, float y, float z, boolean input) {
        origin.set(x, y, z);
        return true;
    }

    @Override
    public Env.Bounds getBounds() {
        return new Env.Bounds(origin);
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
