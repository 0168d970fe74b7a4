package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3f;

/**
 * A route made of parts (a box, a run of segments, ...) placed in a project's model: its kind,
 * the model it belongs to, its placement and its geometry.
 */
public class CompositeRoute extends DocumentHandle {

    /** Kind of a route that is a run of points (a polyline). */
    public static final int KIND_POLYLINE = 1;

    /** Kind of a route that is a (slanted) box. */
    public static final int KIND_BOX = 2;

    private final Object root;
    private final int kind;
    private final Matrix4d transform = new Matrix4d();
    private final RouteGeometry geometry;
    private final Config config;
    private final List<Point3f> points = new ArrayList<>();

    /**
     * @param root
     *        the model the route belongs to (its project).
     * @param kind
     *        the kind of route, e.g. {@link #KIND_BOX}.
     * @param transform
     *        the route's placement in the model, or null for none.
     * @param geometry
     *        the route's geometry.
     */
    public CompositeRoute(Object root, int kind, Matrix4d transform, RouteGeometry geometry) {
        this.root = root;
        this.kind = kind;
        if (transform == null) {
            this.transform.setIdentity();
        } else {
            this.transform.set(transform);
        }
        this.geometry = geometry;
        this.config = null;
    }

    /**
     * A polyline route of a context, its points given later ({@link #setPoints(List)}).
     *
     * @param context
     *        the context the route belongs to.
     * @param config
     *        the configuration whose frame the points are given in, or null for world coordinates.
     */
    public CompositeRoute(Context2 context, Config config) {
        this.root = context;
        this.kind = KIND_POLYLINE;
        this.transform.setIdentity();
        this.geometry = null;
        this.config = config;
    }

    /** Replaces the route's points (copies them). */
    public void setPoints(List<Point3f> points) {
        this.points.clear();
        if (points != null) {
            for (Point3f p : points) {
                this.points.add(new Point3f(p));
            }
        }
    }

    /** The route's points (copies). */
    public List<Point3f> getPoints() {
        List<Point3f> copy = new ArrayList<>();
        for (Point3f p : points) {
            copy.add(new Point3f(p));
        }
        return copy;
    }

    /** Whether the route has neither points nor a geometry. */
    public boolean isEmpty() {
        return points.isEmpty() && geometry == null;
    }

    public Config getConfig() {
        return config;
    }

    /** Whether the route belongs to a model and has a geometry or points. */
    @Override
    public boolean isValid() {
        return root != null && (geometry != null || !points.isEmpty());
    }

    public int getKind() {
        return kind;
    }

    public Object getRoot() {
        return root;
    }

    /** The route's placement (a copy). */
    public Matrix4d getTransform() {
        return new Matrix4d(transform);
    }

    public RouteGeometry getGeometry() {
        return geometry;
    }

    /** Whether the route can be followed: it has at least two points. */
    public boolean isComplete() {
        return points.size() >= 2;
    }

    /**
     * Fits the plane of a closed route to the obstacles' points near it (i7c): the points within
     * {@code depth} cells' worth ({@link MathConstants#STEP} each) of the route's box are the model's
     * samples, the route's own plane its start.
     *
     * @param layers filled with the layers the samples were gathered in (by layer)
     * @return the fitted model (a {@link RouteCalculator}), or null when the route has fewer than three points
     */
    public RouteBase expand(List<Obstacle> obstacles, List<Waypoint> waypoints, boolean deep, int depth,
            java.util.Map layers, int level) {
        List<Point3f> outline = getPoints();
        if (outline.size() < 3) {
            return null;
        }
        org.jogamp.vecmath.Point3d centre = PathUtil.centroid(outline);
        org.jogamp.vecmath.Vector3d normal = new org.jogamp.vecmath.Vector3d();
        for (int i = 0; i < outline.size(); i++) {
            Point3f a = outline.get(i);
            Point3f b = outline.get((i + 1) % outline.size());
            normal.x += (a.y - b.y) * (a.z + b.z);
            normal.y += (a.z - b.z) * (a.x + b.x);
            normal.z += (a.x - b.x) * (a.y + b.y);
        }
        if (normal.length() == 0) {
            return null;
        }
        normal.normalize();
        RouteCalculator model = new RouteCalculator();
        model.data = new double[14];
        model.data[0] = normal.x;
        model.data[1] = normal.y;
        model.data[2] = normal.z;
        model.data[3] = model.data[6] = centre.x;
        model.data[4] = model.data[7] = centre.y;
        model.data[5] = model.data[8] = centre.z;
        model.data[13] = 1;
        model.setParams(RouteCalculator.projectPoint(centre.x, centre.y, centre.z, normal.x, normal.y, normal.z));
        Box2 box = new Box2();
        for (Point3f p : outline) {
            box.include(p.x, p.y, p.z);
        }
        double margin = Math.max(1, depth) * MathConstants.STEP;
        model.setBounds(new double[] {box.getMin().x - margin, box.getMin().y - margin, box.getMin().z - margin,
            box.getMax().x + margin, box.getMax().y + margin, box.getMax().z + margin});
        model.build(obstacles, null, null, true, 0, getConfig(), layers, level);
        return model;
    }
}
