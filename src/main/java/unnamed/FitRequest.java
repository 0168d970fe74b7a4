package unnamed;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JProgressBar;

import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3d;

/**
 * What a shape detection is asked for: the seed point, the size range the shape must fall in,
 * where its points come from, and how it reports progress.
 */
public class FitRequest {

    /** The range of sizes a detected shape may have. */
    public static class Range {
        private boolean enabled;
        private double minimum;
        private double maximum;

        public void set(boolean enabled, double minimum, double maximum) {
            this.enabled = enabled;
            this.minimum = minimum;
            this.maximum = maximum;
        }

        /** The smallest size; 0 when the range is off. */
        public double getMinimum() {
            return enabled ? minimum : 0.0;
        }

        /** The largest size; infinite when the range is off. */
        public double getMaximum() {
            return enabled ? maximum : Double.POSITIVE_INFINITY;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    public final Range range = new Range();
    /** The frame the seed is given in, or null for world coordinates. */
    public Config config;
    /** The direction from the edge into the shape, or null. */
    public Vector3d edgeDirection;
    /** Where a debug dump of the detection goes, or null. */
    public Path progressPath;
    /** The progress bar the detection moves, or null. */
    public JProgressBar progress;
    /** The resolution of the detection, in samples per metre. */
    public float resolution;
    private Point3d seed;
    private List<Obstacle> obstacles = new ArrayList<>();
    private Sampler sampler;

    public FitRequest(boolean rangeEnabled, double minimum, double maximum) {
        range.set(rangeEnabled, minimum, maximum);
    }

    public void setSeed(Point3d seed, Config config) {
        this.seed = seed == null ? null : new Point3d(seed);
        this.config = config;
    }

    public Point3d getSeed() {
        return seed;
    }

    public void setObstacles(List<Obstacle> obstacles) {
        this.obstacles = obstacles != null ? obstacles : new ArrayList<>();
        sampler = null;
    }

    public void setSampler(Sampler sampler) {
        this.sampler = sampler;
    }

    /** The points the shape is looked for in: the sampler given, else the loaded obstacles' points. */
    public Sampler getSource() {
        if (sampler == null && !obstacles.isEmpty()) {
            List<Constraint> points = new ArrayList<>();
            for (Obstacle o : obstacles) {
                if (o.getHolder() != null && o.getHolder().getRouteLayer() != null) {
                    points.addAll(o.getHolder().getRouteLayer().mapPoints(c -> c));
                }
            }
            sampler = new Sampler(100, MathConstants.SAMPLE_SPACING * 5, points, config);
        }
        return sampler;
    }
}
