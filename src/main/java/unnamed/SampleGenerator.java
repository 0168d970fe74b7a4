package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.jogamp.vecmath.Point3d;

/**
 * Takes the samples of a fit from a source: the source's points that lie inside one of the
 * region's shapes and outside every exclusion.
 */
public class SampleGenerator {

    /**
     * @param shapes the shapes whose insides make the region
     * @param source the points, or null (then there are none)
     * @param exclusions the parts kept out of the region, or null
     * @param config the frame the samples are given in (the source's frame is taken as it)
     * @param startId the id of the first sample
     * @param quiet whether nothing is logged
     * @param mode unused (every point is taken)
     * @param filter unused (no point filter)
     * @param limit the most samples taken; 0 for no limit
     * @param factory makes a sample of a point
     * @param layers unused (the source's layers are not split)
     * @return the samples
     */
    public static List<Constraint> generate(List<ProxyShape> shapes, Sampler source, List<Waypoint> exclusions,
            Config config, int startId, boolean quiet, int mode, Object filter, int limit,
            Function<Point3d, ? extends Constraint> factory, Map<RouteLayer, RouteLayer> layers) {
        List<Constraint> result = new ArrayList<>();
        if (source == null || shapes == null) {
            return result;
        }
        for (Constraint c : source.getSamples()) {
            if (limit > 0 && result.size() >= limit) {
                break;
            }
            double x = c.getX();
            double y = c.getY();
            double z = c.getZ();
            boolean inside = false;
            for (ProxyShape shape : shapes) {
                if (shape.contains(x, y, z)) {
                    inside = true;
                    break;
                }
            }
            if (inside && exclusions != null) {
                for (Waypoint w : exclusions) {
                    if (w.contains(x, y, z)) {
                        inside = false;
                        break;
                    }
                }
            }
            if (inside) {
                Constraint sample = factory.apply(new Point3d(x, y, z));
                sample.setId(String.valueOf(startId + result.size()));
                result.add(sample);
            }
        }
        if (!quiet) {
            Log.LOGGER.debug("{} samples in the region", result.size());
        }
        return result;
    }
}
