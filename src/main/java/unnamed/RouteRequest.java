package unnamed;

import java.nio.file.Path;
import java.util.List;

import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3d;

/**
 * The settings of one route search: where it starts, the plane's normal ({@link #destination}),
 * the obstacles, optional limits, and the job's options.
 */
public class RouteRequest {
    public boolean simplify;
    public boolean closeLoops;
    public boolean preferSolid;
    public int option;
    public boolean detailed;
    public boolean texturing;
    public boolean secondaryOption;
    public Vector3d destination;
    /** The box the search stays in (world coordinates), or null for the obstacles' extent. */
    public Box2 limits;
    /** Where to write the search's traces, or null. */
    public Path path;
    public ContextSpec context;
    public int maxProgress;
    private Point3d origin;
    private Config config;
    private List<Obstacle> obstacles;

    public RouteRequest(boolean simplify, boolean closeLoops, boolean preferSolid, int option) {
        this.simplify = simplify;
        this.closeLoops = closeLoops;
        this.preferSolid = preferSolid;
        this.option = option;
    }

    /** Sets the start, given in the configuration's coordinates (world when it is null). */
    public void setOrigin(Point3d origin, Config config) {
        this.origin = origin == null ? null : new Point3d(origin);
        this.config = config;
        if (this.origin != null && config != null) {
            config.transform(this.origin, true);
        }
    }

    public Point3d getOrigin() {
        return origin;
    }

    public List<Obstacle> getObstacles() {
        return obstacles;
    }

    public void setObstacles(List<Obstacle> obstacles) {
        this.obstacles = obstacles;
    }
}
