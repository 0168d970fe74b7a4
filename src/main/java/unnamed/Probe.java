package unnamed;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3d;

/**
 * Probes the points around a seed for a cylinder: slices them across a few directions and keeps
 * the circle that fits best and passes nearest the seed.
 */
public class Probe {

    /**
     * The directions a probe slices across when it has no axis hint: the world axes, the diagonals
     * of the coordinate planes and those of the cube.
     */
    public static final List<Vector3d> DIRECTIONS = directions();

    /** The share of the larger radius two radii may differ by and still match. */
    private static final double RADIUS_MATCH = 0.2;

    private Probe() {
    }

    private static List<Vector3d> directions() {
        List<Vector3d> result = new ArrayList<>();
        for (int x = -1; x <= 1; x++) {
            for (int y = -1; y <= 1; y++) {
                for (int z = 0; z <= 1; z++) {
                    // one of each opposite pair: z up, or z 0 with y up, or only x
                    if (z == 1 || y == 1 || y == 0 && x == 1) {
                        Vector3d d = new Vector3d(x, y, z);
                        d.normalize();
                        result.add(d);
                    }
                }
            }
        }
        return List.copyOf(result);
    }

    /**
     * The slice of the cylinder a seed lies on (or in).
     *
     * @param seed the seed, in world coordinates
     * @param axes the directions to slice across, or null for {@link #DIRECTIONS}
     * @param width the size of the cube around the seed whose points are sliced
     * @param minRadius the smallest radius of a slice
     * @param maxRadius the largest radius of a slice
     * @param range the radii the search accepts
     * @param name the name of the probe (its trace files)
     * @return the slice, or null when no circle was found near the seed
     */
    public static ContourSlice probe(Point3d seed, Vector3d[] axes, double width, double minRadius,
            double maxRadius, PlanConfig range, Config config, List<Obstacle> obstacles, List<Waypoint> exclusions,
            boolean recursive, int depth, Path debugDir, String name, boolean quiet,
            Map<RouteLayer, RouteLayer> layers, int mode) {
        BoxFactory cube = new BoxFactory(null, config);
        Frame3D cubeFrame = new Frame3D();
        cubeFrame.setOrigin(seed);
        cube.setBox(cubeFrame, -0.5 * width, -0.5 * width, -0.5 * width, 0.5 * width, 0.5 * width, 0.5 * width);
        List<ShapeWaypoint> parts = new ArrayList<>();
        parts.add(new ShapeWaypoint(cube));
        List<Constraint> points = Sweeper.collect(parts, obstacles, exclusions, config, mode, recursive, depth, null,
                0, SampleConstraint::new, layers);
        if (points.isEmpty()) {
            return null;
        }
        List<Vector3d> directions = axes != null ? List.of(axes) : DIRECTIONS;
        ContourSlice best = null;
        for (int i = 0; i < directions.size(); i++) {
            Frame3D frame = new Frame3D();
            frame.setOrigin(seed);
            frame.setAxis(directions.get(i), false);
            ContourSlice slice = probeFrame(frame, width, width, debugDir, config, points, range,
                    name != null ? name + "." + i : null, null, quiet, minRadius, maxRadius,
                    MathConstants.SLICE_TOLERANCE, 0.0, 0.5 * width, MathConstants.SLICE_MODE);
            if (slice != null && (best == null || slice.depth < best.depth)) {
                best = slice;
            }
        }
        return best;
    }

    /**
     * The circle of a slice through points that passes nearest the frame's origin (its centre or
     * its rim, whichever is nearer).
     *
     * @param frame the slice's frame (the slice is its X-Y plane)
     * @param points the points, in world coordinates
     * @param range the radii the search accepts
     * @param minRadius the smallest radius of a circle
     * @param maxRadius the largest radius of a circle
     * @param linkDistance the distance within which points belong to one cluster
     * @param minDistance the nearest the circle may pass the origin
     * @param maxDistance the farthest the circle may pass the origin
     * @param minPoints the fewest points of a circle
     * @return the slice (its depth is the circle's fit error), or null when none passes near enough
     */
    public static ContourSlice probeFrame(Frame3D frame, double width, double height, Path debugDir, Config config,
            List<Constraint> points, PlanConfig range, String name, Object filter, boolean quiet, double minRadius,
            double maxRadius, double linkDistance, double minDistance, double maxDistance, int minPoints) {
        double low = range != null ? Math.max(minRadius, range.getMin()) : minRadius;
        double high = range != null ? Math.min(maxRadius, range.getMax()) : maxRadius;
        Clusterer clusterer = Clusterer.slice(frame, width, height, config, points, linkDistance, 0.0, 0.0, debugDir,
                name, quiet, filter, MathConstants.SLICE_FIT_TOLERANCE, MathConstants.SLICE_THICKNESS, low, high,
                minPoints);
        if (clusterer == null || clusterer.slices == null) {
            return null;
        }
        Point3d origin = frame.getOrigin();
        ContourSlice best = null;
        double bestDistance = Double.POSITIVE_INFINITY;
        for (ContourSlice slice : clusterer.slices) {
            double toCentre = origin.distance(slice.getPoint());
            double distance = Math.min(toCentre, Math.abs(toCentre - slice.weight));
            if (distance >= minDistance && distance <= maxDistance && distance < bestDistance) {
                bestDistance = distance;
                best = slice;
            }
        }
        return best;
    }

    /** Whether two radii match: they differ by at most a fifth of the larger. */
    public static boolean matchesRadius(double radius, double other) {
        return Math.abs(radius - other) <= RADIUS_MATCH * Math.max(Math.abs(radius), Math.abs(other));
    }

    /** Whether an offset lies within a neighbourhood: it is not negative and not beyond it. */
    public static boolean accepts(double offset, double neighbourhood) {
        return offset >= 0.0 && offset <= neighbourhood;
    }
}
