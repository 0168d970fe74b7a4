package unnamed;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3d;

/**
 * What a cylinder search starts from: a seed point (or two end hints and an axis hint, each in
 * its own frame), the obstacles whose points are searched, the accepted radii and how the result
 * is made (a range along the points, a route bundle), with the progress it reports to.
 */
public class PlanParams {

    public Object hint;
    public Object preset;
    /** Whether the found cylinder is extended along the points to its real ends. */
    public boolean pathRange;
    /** Whether the found cylinder is turned into a route bundle. */
    public boolean makeBundle;
    public boolean interactive;
    /** Where the search writes its trace files, or null for none. */
    public Path debugDir;
    public Point3d startHint;
    public Point3d endHint;
    public Config startFrame;
    public Config endFrame;
    public Vector3d axisHint;
    public Config axisFrame;
    public final PlanConfig range;
    public ContextSpec progress;
    public float progressScale = 1.0F;

    private Point3d seedPoint;
    private Config seedFrame;
    private List<Obstacle> obstacles = new ArrayList<>();

    /**
     * @param rangeEnabled whether the radii are limited
     * @param minRadius the smallest radius accepted
     * @param maxRadius the largest radius accepted
     */
    public PlanParams(boolean rangeEnabled, double minRadius, double maxRadius) {
        range = new PlanConfig(rangeEnabled, minRadius, maxRadius);
    }

    /** Sets the seed point and the frame it is given in (null for world coordinates). */
    public void setOrigin(Point3d point, Config frame) {
        seedPoint = point != null ? new Point3d(point) : null;
        seedFrame = frame;
    }

    public Point3d getSeedPoint() {
        return seedPoint;
    }

    public Config getSeedFrame() {
        return seedFrame;
    }

    public void setObstacles(List<Obstacle> obstacles) {
        this.obstacles = obstacles != null ? obstacles : new ArrayList<>();
    }

    public List<Obstacle> getObstacles() {
        return obstacles;
    }

    /**
     * The counts an end search compares a window of bins with: the fewest points on the surface of
     * a cylinder of that radius over the window (its area over the square of the spacing) and the
     * most points inside it (the same count: a window holding as many inside is no longer hollow).
     *
     * @param radius the cylinder's radius
     * @param spacing the coarsest spacing of the points still taken as a surface
     * @return {fewest on the surface, most inside}
     */
    public static int[] thresholds(double radius, double spacing) {
        double length = MathConstants.WINDOW_BINS * MathConstants.BIN_SIZE;
        int expected = (int) (2.0 * Math.PI * radius * length / (spacing * spacing));
        return new int[] {Math.max(1, expected), Math.max(1, expected)};
    }
}
