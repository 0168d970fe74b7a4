package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.jogamp.vecmath.Point3d;

/**
 * Takes the points of a fit from the scene's obstacles: the points inside one of the kept shell
 * parts and in none of the ignored ones.
 */
public class ShellBuilder {

    /**
     * @param keep the parts the points must lie in
     * @param obstacles the obstacles whose points are looked at
     * @param ignore the parts the points must not lie in, or null
     * @param config the frame the parts are given in (the points are taken as given)
     * @param startId the id of the first point
     * @param quiet whether nothing is logged
     * @param mode unused (every point is looked at)
     * @param filter unused (no point filter)
     * @param limit the most points taken; 0 for no limit
     * @param factory makes a sample of a point
     * @param layers unused (the obstacles' layers are not split)
     * @return the samples
     */
    public static List<Constraint> build(List<ShellPart> keep, List<Obstacle> obstacles, List<ShellPart> ignore,
            Config config, int startId, boolean quiet, int mode, Object filter, int limit,
            Function<Point3d, ? extends Constraint> factory, Map<RouteLayer, RouteLayer> layers) {
        List<Constraint> result = new ArrayList<>();
        if (obstacles == null) {
            return result;
        }
        for (Obstacle obstacle : obstacles) {
            if (obstacle.getHolder() == null || obstacle.getHolder().getRouteLayer() == null) {
                continue;
            }
            for (Constraint c : obstacle.getHolder().getRouteLayer().mapPoints(p -> p)) {
                if (limit > 0 && result.size() >= limit) {
                    return result;
                }
                if (inAny(keep, c) && !inAny(ignore, c)) {
                    Constraint sample = factory.apply(new Point3d(c.getX(), c.getY(), c.getZ()));
                    sample.setId(String.valueOf(startId + result.size()));
                    result.add(sample);
                }
            }
        }
        if (!quiet) {
            Log.LOGGER.debug("{} points in the shells", result.size());
        }
        return result;
    }

    private static boolean inAny(List<ShellPart> parts, Constraint c) {
        if (parts == null) {
            return false;
        }
        for (ShellPart part : parts) {
            if (part.contains(c.getX(), c.getY(), c.getZ())) {
                return true;
            }
        }
        return false;
    }
}
