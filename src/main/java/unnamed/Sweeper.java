package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.jogamp.vecmath.Point3d;

/**
 * Sweeps the points of obstacles through a region: the points inside one of the region's included
 * parts, inside none of its excluded parts and outside every exclusion.
 */
public class Sweeper {

    private Sweeper() {
    }

    /**
     * @param parts the region's parts ({@link ShellPart}s: included, or excluded by their mode)
     * @param obstacles the obstacles whose points are swept
     * @param exclusions the parts kept out of the region, or null
     * @param config unused (the points are taken in world coordinates, as the parts)
     * @param mode unused (every point is looked at)
     * @param recursive whether the point layers below each obstacle's root layer are swept too
     * @param depth how many levels below the root are swept when recursive (0 for all)
     * @param filter unused (no point filter)
     * @param limit the most points taken; 0 for no limit
     * @param factory makes the sample of a point
     * @param layers unused (the obstacles' layers are not split)
     * @return the samples (none when nothing lies in the region)
     */
    public static List<Constraint> collect(List<? extends ShellPart> parts, List<Obstacle> obstacles,
            List<Waypoint> exclusions, Config config, int mode, boolean recursive, int depth, Object filter,
            int limit, Function<Point3d, ? extends Constraint> factory, Map<RouteLayer, RouteLayer> layers) {
        List<Constraint> result = new ArrayList<>();
        if (parts == null || obstacles == null) {
            return result;
        }
        for (Obstacle obstacle : obstacles) {
            Holder holder = obstacle != null ? obstacle.getHolder() : null;
            if (holder == null || holder.getRouteLayer() == null) {
                continue;
            }
            List<Constraint> points = new ArrayList<>();
            holder.getRouteLayer().visit(layer -> {
                points.addAll(layer.mapPoints(p -> p));
                return recursive && (depth <= 0 || layer.getLevel() < depth);
            });
            for (Constraint c : points) {
                if (limit > 0 && result.size() >= limit) {
                    return result;
                }
                if (takes(c.getX(), c.getY(), c.getZ(), parts, exclusions)) {
                    Constraint sample = factory.apply(new Point3d(c.getX(), c.getY(), c.getZ()));
                    sample.setId(c.getId());
                    result.add(sample);
                }
            }
        }
        return result;
    }

    private static boolean takes(double x, double y, double z, List<? extends ShellPart> parts,
            List<Waypoint> exclusions) {
        boolean inside = false;
        for (ShellPart part : parts) {
            if (part.getMode() != ShellMode.EXCLUDE && part.contains(x, y, z)) {
                inside = true;
                break;
            }
        }
        if (!inside) {
            return false;
        }
        for (ShellPart part : parts) {
            if (part.getMode() == ShellMode.EXCLUDE && part.contains(x, y, z)) {
                return false;
            }
        }
        if (exclusions != null) {
            for (Waypoint w : exclusions) {
                if (w.contains(x, y, z)) {
                    return false;
                }
            }
        }
        return true;
    }
}
