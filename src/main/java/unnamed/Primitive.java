package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Vector3d;

/**
 * A simple solid (sphere, cylinder, box) fitted to measured points or hit by a pick ray. As a
 * cylinder it runs between two end points with a diameter; its points are given in world
 * coordinates and read in those of its configuration.
 */
public class Primitive extends DocumentHandle {

    private final Context2 context;
    private final Config config;
    private final Point3d[] ends = {new Point3d(), new Point3d()};
    private double diameter;
    private int selectedIndex = -1;

    /**
     * @param context the context the shape belongs to, or null
     * @param config the configuration whose coordinates the shape is read in, or null for world coordinates
     */
    public Primitive(Context2 context, Config config) {
        this.context = context;
        this.config = config;
    }

    /** Places the cylinder between two end points (world coordinates) with a radius. */
    public void setGeometry(Tuple3d from, Tuple3d to, double radius) {
        ends[0].set(from);
        ends[1].set(to);
        this.diameter = 2.0 * radius;
    }

    /**
     * An end point.
     *
     * @param index 0 for the start, 1 for the end
     * @param local whether in the configuration's coordinates (else world coordinates)
     * @return a new point, or null for another index
     */
    public Point3d getEndPoint(int index, boolean local) {
        if (index < 0 || index >= ends.length) {
            return null;
        }
        return config != null ? config.toPoint(ends[index], local) : new Point3d(ends[index]);
    }

    /** The diameter (scaled into the configuration's coordinates when asked). */
    public float getDiameter(boolean local) {
        return (float) (local && config != null ? config.toVector(new Vector3d(diameter, 0, 0), true).length() : diameter);
    }

    /** The distance between the end points. */
    public double getLength(boolean local) {
        return getEndPoint(0, local).distance(getEndPoint(1, local));
    }

    /** Checks the geometry: the diameter is never negative. */
    public void update() {
        diameter = Math.abs(diameter);
    }

    /** The configuration the shape's coordinates are read in (null for world coordinates). */
    public Config getReference() {
        return config;
    }

    public Config getConfig() {
        return config;
    }

    public Context2 getContext() {
        return context;
    }

    /** The end point picked for editing: 0 or 1, or -1 for none. */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    // ---- the cylinder as a surface item's pick shape

    private boolean[] openEnds = new boolean[2];

    /** Which end caps are open (not hit): the start's and the end's. */
    public void setOpenEnds(boolean[] open) {
        openEnds = open.clone();
    }

    /** Where a ray first meets the cylinder (its side or a closed cap), or null. */
    @Override
    public PickResult.Hit intersect(Point3d origin, Vector3d direction) {
        Vector3d axis = new Vector3d();
        axis.sub(ends[1], ends[0]);
        double length = axis.length();
        double r = diameter / 2.0;
        if (length < 1.0e-12 || r <= 0) {
            return null;
        }
        axis.scale(1.0 / length);
        Vector3d w = new Vector3d();
        w.sub(origin, ends[0]);
        double best = Double.POSITIVE_INFINITY;
        Vector3d dp = new Vector3d(direction);
        dp.scaleAdd(-direction.dot(axis), axis, dp);
        Vector3d wp = new Vector3d(w);
        wp.scaleAdd(-w.dot(axis), axis, wp);
        double a = dp.lengthSquared();
        double b = 2 * dp.dot(wp);
        double c = wp.lengthSquared() - r * r;
        double disc = b * b - 4 * a * c;
        if (a > 1.0e-15 && disc >= 0) {
            for (double t : new double[] { (-b - Math.sqrt(disc)) / (2 * a), (-b + Math.sqrt(disc)) / (2 * a) }) {
                double s = w.dot(axis) + t * direction.dot(axis);
                if (t >= 0 && s >= 0 && s <= length && t < best) {
                    best = t;
                }
            }
        }
        double dn = direction.dot(axis);
        if (Math.abs(dn) > 1.0e-15) {
            for (int end = 0; end < 2; end++) {
                if (openEnds.length > end && openEnds[end]) {
                    continue;
                }
                double t = ((end == 0 ? 0 : length) - w.dot(axis)) / dn;
                Vector3d q = new Vector3d(direction);
                q.scaleAdd(t, w);
                q.scaleAdd(-q.dot(axis), axis, q);
                if (t >= 0 && q.length() <= r && t < best) {
                    best = t;
                }
            }
        }
        if (best == Double.POSITIVE_INFINITY) {
            return null;
        }
        Point3d p = new Point3d(direction);
        p.scaleAdd(best, origin);
        return new PickResult.Hit(p, best * direction.length());
    }

    // ---- cylinder geometry (the path search's cylinders)

    private boolean visible = true;
    private boolean locked;

    /** Moves one end point (world coordinates). */
    public void setEndPoint(int index, Tuple3d point) {
        ends[index].set(point);
    }

    /** The unit direction from the start to the end (in the configuration's coordinates when asked). */
    public Vector3d getDirection(boolean local) {
        return Geometry2.toTarget(getEndPoint(0, local), getEndPoint(1, local));
    }

    /**
     * Takes a fitted cylinder model ({@link Projection}): its radius, and the end points moved onto
     * its axis.
     *
     * @param params the model's parameters
     * @param start a point near the start, put on the axis
     * @param end a point near the end, put on the axis
     */
    public void applyFit(double[] params, Tuple3d start, Tuple3d end) {
        Point3d axisPoint = Projection.axisPoint(params);
        Vector3d axis = Projection.axisDirection(params);
        ends[0].set(Geometry2.project(start, axisPoint, axis, true));
        ends[1].set(Geometry2.project(end, axisPoint, axis, true));
        diameter = 2.0 * Math.abs(params[4]);
    }

    /** How far a point (world coordinates) lies off the cylinder's mantle (negative inside). */
    public double surfaceDistance(Tuple3d p) {
        return Projection.axisDistance(p.x, p.y, p.z, ends[0].x, ends[0].y, ends[0].z, ends[1].x, ends[1].y, ends[1].z,
                0.5 * diameter);
    }

    /** Whether a point (world coordinates) lies inside the cylinder, between its end caps. */
    @Override
    public boolean contains(double x, double y, double z) {
        return signedDistance(new Point3d(x, y, z)) <= 0.0;
    }

    /** The signed distance of a point (world coordinates) to the closed cylinder (negative inside). */
    @Override
    public double signedDistance(Tuple3d p) {
        Vector3d axis = Geometry2.difference(ends[0], ends[1]);
        double length = axis.length();
        if (length == 0.0) {
            return Geometry2.distance(ends[0], p) - 0.5 * diameter;
        }
        axis.scale(1.0 / length);
        double along = Geometry2.dot(Geometry2.difference(ends[0], p), axis);
        double radial = surfaceDistance(p);
        double cap = Math.max(-along, along - length);
        if (radial <= 0.0 || cap <= 0.0) {
            return Math.max(radial, cap);
        }
        return Math.hypot(radial, cap);
    }

    /** Grows the item's box to hold the cylinder (after its geometry changed). */
    public void rebuild() {
        double r = 0.5 * diameter;
        for (Point3d end : ends) {
            include(new Point3d(end.x - r, end.y - r, end.z - r));
            include(new Point3d(end.x + r, end.y + r, end.z + r));
        }
    }

    /** Checks the geometry and rebuilds the box: called when the shape is to be redrawn. */
    public void invalidate() {
        update();
        rebuild();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * Fits a cylinder model to the obstacles' points on and near the shape's mantle (within a
     * third of its radius) and returns it; the shape is left as it is.
     *
     * @return the fitted model, or null when no point lies near the mantle
     */
    public RouteBase computeFit(List<Obstacle> obstacles, List<Waypoint> exclusions, boolean recursive, int depth,
            Map<RouteLayer, RouteLayer> layers, int mode) {
        List<ShapeWaypoint> parts = new ArrayList<>();
        parts.add(new ShapeWaypoint(this, config, ShellMode.INCLUDE, (float) (diameter / 6.0)));
        List<Constraint> points = Sweeper.collect(parts, obstacles, exclusions, config, mode, recursive, depth, null, 0,
                SampleConstraint::new, layers);
        List<Constraint> near = new ArrayList<>();
        for (Constraint c : points) {
            if (Math.abs(surfaceDistance(c.getPosition())) <= diameter / 6.0) {
                near.add(c);
            }
        }
        if (near.isEmpty()) {
            return null;
        }
        return PathPlanner.fitRoute(ends[0], ends[1], 0.5 * diameter, near, true);
    }
}
