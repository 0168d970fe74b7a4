package unnamed;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3d;

/**
 * Cuts samples into thin slabs across a frame's axis (its Z axis), one after the other into the
 * surface, within a rectangle of the frame's X and Y.
 */
public class SliceScanner {

    /**
     * @param frame the frame: its origin is the start, its Z axis the direction the slices go
     * @param width the size of the rectangle along the frame's X axis
     * @param height the size along its Y axis
     * @param samples the samples
     * @param name the name of the scan (for the log)
     * @param start the depth of the first slice
     * @param maxDistance how far from the axis a sample may lie
     * @param filter unused (no sample filter)
     * @param listener unused (no progress listener)
     * @param minWidth the narrowest slice kept
     * @param debugPath where a debug dump would go (not written)
     * @param setting unused (the scan setting)
     * @param step the distance between slices
     * @param thickness the thickness of a slice
     * @param tolerance unused (samples are not merged)
     * @param count the number of slices
     * @param minDepth the shallowest depth kept
     * @param maxDepth the deepest depth kept
     * @param limit the most samples a slice holds
     * @return one list of results per slice (a slice with no samples gives an empty list)
     */
    public static List<List<SliceResult>> scan(Frame3D frame, double width, double height, List<Constraint> samples,
            String name, double start, double maxDistance, Object filter, Object listener, double minWidth,
            Path debugPath, int setting, double step, double thickness, double tolerance, int count, double minDepth,
            double maxDepth, int limit) {
        Point3d o = frame.getOrigin();
        Vector3d x = frame.getAxisX();
        Vector3d y = frame.getAxisY();
        Vector3d z = frame.getAxisZ();
        List<List<SliceResult>> slices = new ArrayList<>();
        for (int k = 0; k < count; k++) {
            double depth = start + k * step;
            List<SliceResult> results = new ArrayList<>();
            slices.add(results);
            if (depth < minDepth || depth > maxDepth) {
                continue;
            }
            SliceResult slice = new SliceResult();
            slice.depth = depth;
            double minU = Double.MAX_VALUE, maxU = -Double.MAX_VALUE, minV = Double.MAX_VALUE, maxV = -Double.MAX_VALUE;
            for (int i = 0; i < samples.size() && slice.sampleIndices.size() < limit; i++) {
                Constraint c = samples.get(i);
                double dx = c.getX() - o.x;
                double dy = c.getY() - o.y;
                double dz = c.getZ() - o.z;
                double w = dx * z.x + dy * z.y + dz * z.z;
                if (Math.abs(w - depth) > thickness / 2.0) {
                    continue;
                }
                double u = dx * x.x + dy * x.y + dz * x.z;
                double v = dx * y.x + dy * y.y + dz * y.z;
                if (Math.abs(u) > width / 2.0 || Math.abs(v) > height / 2.0 || Math.hypot(u, v) > maxDistance) {
                    continue;
                }
                slice.sampleIndices.add(i);
                minU = Math.min(minU, u);
                maxU = Math.max(maxU, u);
                minV = Math.min(minV, v);
                maxV = Math.max(maxV, v);
            }
            if (!slice.sampleIndices.isEmpty()) {
                slice.width = Math.max(maxU - minU, maxV - minV);
                if (slice.width >= minWidth) {
                    results.add(slice);
                }
            }
        }
        Log.LOGGER.debug("{}: {} slices", name, slices.size());
        return slices;
    }
}
