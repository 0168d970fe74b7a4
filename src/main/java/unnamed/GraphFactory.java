package unnamed;

import java.util.List;

import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3d;

import Jama.EigenvalueDecomposition;
import Jama.Matrix;
import java.util.ArrayList;
import org.jogamp.vecmath.Matrix4d;

/**
 * The plane fitted through a set of samples: its centroid and its normal (the direction of least
 * spread), and how far the samples lie from it.
 */
public class GraphFactory {

    /** The plane's unit normal, or null when the samples do not make a plane. */
    public Vector3d normal;
    /** The centroid of the samples. */
    public Point3d origin;
    /** The root-mean-square distance of the samples from the plane. */
    public double rms;

    /**
     * @param samples the samples ({@link Constraint}s)
     * @param tolerance the largest rms distance of a plane; a thicker set gives no normal unless not strict
     * @param strict whether a set thicker than the tolerance gives no normal
     * @return the plane, or null for fewer than three samples
     */
    public static GraphFactory create(List<?> samples, double tolerance, boolean strict) {
        if (samples == null || samples.size() < 3) {
            return null;
        }
        double[] mean = new double[3];
        for (Object o : samples) {
            Constraint c = (Constraint) o;
            mean[0] += c.getX();
            mean[1] += c.getY();
            mean[2] += c.getZ();
        }
        for (int i = 0; i < 3; i++) {
            mean[i] /= samples.size();
        }
        double[][] cov = new double[3][3];
        for (Object o : samples) {
            Constraint c = (Constraint) o;
            double[] d = { c.getX() - mean[0], c.getY() - mean[1], c.getZ() - mean[2] };
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 3; j++) {
                    cov[i][j] += d[i] * d[j] / samples.size();
                }
            }
        }
        EigenvalueDecomposition eig = new Matrix(cov).eig();
        double[] values = eig.getRealEigenvalues();
        int least = 0;
        for (int i = 1; i < 3; i++) {
            if (values[i] < values[least]) {
                least = i;
            }
        }
        GraphFactory plane = new GraphFactory();
        plane.origin = new Point3d(mean);
        plane.rms = Math.sqrt(Math.max(0.0, values[least]));
        Matrix v = eig.getV();
        Vector3d n = new Vector3d(v.get(0, least), v.get(1, least), v.get(2, least));
        if (n.length() > 0 && !(strict && plane.rms > tolerance)) {
            n.normalize();
            plane.normal = n;
        }
        return plane;
    }

    // ---- snapping a frame onto the scanned points

    /** The point a frame is snapped to (the centroid of the scanned points near it), or null. */
    public Point3d point;
    /** How far the near points lie from the plane through {@link #point} normal to the frame's Z (rms). */
    public double distance = Double.POSITIVE_INFINITY;
    /** The near point closest to the frame's origin. */
    public Point3d param;

    /**
     * The scanned points near a frame's origin, as a snap target.
     *
     * @param frame the frame (its translation is the origin, its third column the normal)
     * @param config the coordinates the frame is given in (the points are taken into them), or null
     * @param radius how far from the origin a point counts
     * @param context the session whose point clouds are searched
     * @param minCount the fewest points that make a target
     * @param samples the points to search instead of the session's ({@link Constraint}s), or null
     * @param strict whether a target thicker than the radius is refused
     * @param skip how many of the nearest points are skipped as outliers
     * @param local unused (the points are in the session's coordinates)
     * @param nearest unused (the nearest point is always given)
     * @return the target, or null when too few points are near
     */
    public static GraphFactory create(Matrix4d frame, Config config, double radius,
            AppContext3 context, int minCount, List<?> samples, boolean strict, int skip, boolean local,
            boolean nearest) {
        List<Constraint> all = new ArrayList<>();
        if (samples != null) {
            for (Object o : samples) {
                all.add((Constraint) o);
            }
        } else if (context != null) {
            for (Obstacle o : AppContext3.getItems()) {
                if (o.getHolder() != null && o.getHolder().getContent() != null) {
                    all.addAll(o.getHolder().getContent().mapPoints(c -> c));
                }
            }
        }
        Point3d origin = new Point3d(frame.m03, frame.m13, frame.m23);
        Vector3d normal = new Vector3d(frame.m02, frame.m12, frame.m22);
        List<Point3d> near = new ArrayList<>();
        for (Constraint c : all) {
            Point3d p = c.getPosition();
            if (config != null) {
                config.transform(p, false);
            }
            if (p.distance(origin) <= radius) {
                near.add(p);
            }
        }
        near.sort((a, b) -> Double.compare(a.distance(origin), b.distance(origin)));
        if (skip > 0 && near.size() > skip) {
            near = near.subList(skip, near.size());
        }
        if (near.size() < Math.max(1, minCount)) {
            return null;
        }
        GraphFactory g = new GraphFactory();
        g.point = new Point3d();
        for (Point3d p : near) {
            g.point.add(p);
        }
        g.point.scale(1.0 / near.size());
        double sum = 0;
        for (Point3d p : near) {
            Vector3d d = new Vector3d(p);
            d.sub(g.point);
            double h = normal.length() > 0 ? d.dot(normal) / normal.length() : 0;
            sum += h * h;
        }
        g.distance = Math.sqrt(sum / near.size());
        if (strict && g.distance > radius) {
            return null;
        }
        g.param = near.get(0);
        g.origin = g.point;
        g.normal = normal;
        g.rms = g.distance;
        return g;
    }

    /**
     * The grid a route search grows its region on: a frame at the start whose Z axis is the
     * plane's normal, with square cells of {@link MathConstants#SCALE} reaching as far as the limits (or
     * the obstacles' points near the plane) do.
     *
     * @param origin where the search starts (world coordinates)
     * @param normal the plane's normal (Z when null or shorter than the tolerance)
     * @param limits the box the search stays in (world coordinates), or null
     * @param config the configuration of the obstacles' points (world when null)
     * @param maxCells the most cells the grid reaches on each side of the start
     * @param obstacles what blocks the search
     * @param reachObstacles whether, without limits, the grid reaches the farthest obstacle point near the
     *            plane (else only {@code maxCells})
     * @param square whether the grid is as high as it is wide (else as high as the obstacles reach)
     * @param tolerance the shortest normal taken as a direction
     * @return the grid, or null when there is no start
     */
    public static Frame3D create(Point3d origin, Vector3d normal, Box2 limits, Config config, int maxCells,
            List<Obstacle> obstacles, int level, List<Waypoint> waypoints, boolean deep, int depth,
            boolean reachObstacles, boolean square, double tolerance) {
        if (origin == null) {
            return null;
        }
        double[] axes = Projections.project(0, 0, 1);
        if (normal != null && normal.length() > tolerance) {
            axes = Projections.project(normal.x, normal.y, normal.z);
        }
        Matrix4d m = new Matrix4d();
        m.setIdentity();
        m.setColumn(0, axes[4], axes[5], axes[6], 0);
        m.setColumn(1, axes[8], axes[9], axes[10], 0);
        m.setColumn(2, axes[0], axes[1], axes[2], 0);
        m.setColumn(3, origin.x, origin.y, origin.z, 1);
        Frame3D grid = new Frame3D(m);
        double spacing = MathConstants.SCALE;
        double reachU = 0;
        double reachV = 0;
        if (limits != null && limits.isValid()) {
            for (Point3d corner : limits.getCorners(true)) {
                Point3d local = grid.toLocal(corner);
                reachU = Math.max(reachU, Math.abs(local.x));
                reachV = Math.max(reachV, Math.abs(local.y));
            }
        } else if (reachObstacles && obstacles != null) {
            for (Obstacle obstacle : obstacles) {
                if (obstacle.getHolder() == null || obstacle.getHolder().getContent() == null) {
                    continue;
                }
                for (Constraint c : obstacle.getHolder().getContent().mapPoints(p -> p)) {
                    Point3d p = c.getPosition();
                    if (config != null) {
                        config.transform(p, true);
                    }
                    Point3d local = grid.toLocal(p);
                    if (Math.abs(local.z) <= MathConstants.STEP) {
                        reachU = Math.max(reachU, Math.abs(local.x));
                        reachV = Math.max(reachV, Math.abs(local.y));
                    }
                }
            }
        } else {
            reachU = reachV = maxCells * spacing;
        }
        if (square) {
            reachU = reachV = Math.max(reachU, reachV);
        }
        int cellsU = (int) Math.min(maxCells, Math.ceil(reachU / spacing) + 1);
        int cellsV = (int) Math.min(maxCells, Math.ceil(reachV / spacing) + 1);
        grid.setGrid(spacing, 2 * cellsU + 1, 2 * cellsV + 1, limits != null ? Math.hypot(reachU, reachV)
                : Double.POSITIVE_INFINITY);
        return grid;
    }
}
