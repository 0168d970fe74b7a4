package unnamed;

import org.jogamp.vecmath.Point3d;

/**
 * Holds a point cloud: its box, the root of its layer tree (each level twice as dense as the one
 * above) and the configuration its points are read in; the points are given in world coordinates.
 */
public class Holder {

    private final RouteLayer root;
    private final Config config;
    private final double spacing;
    private final Box2 box = new Box2();

    /**
     * @param root the root layer of the points
     * @param config the configuration the points are given in, or null
     * @param spacing the distance between the points of the root level
     */
    public Holder(RouteLayer root, Config config, double spacing) {
        this.root = root;
        this.config = config;
        this.spacing = spacing;
        root.visit(layer -> {
            for (Constraint p : layer.mapPoints(c -> c)) {
                box.include(p.getPosition());
            }
            return true;
        });
    }

    /**
     * The box of the points.
     *
     * @param world whether in world coordinates (else in the configuration's)
     */
    public Box2 getBox(boolean world) {
        Box2 result = new Box2();
        for (Point3d corner : box.getCorners(false)) {
            result.include(world || config == null ? corner : config.toPoint(corner, true));
        }
        return result;
    }

    public RouteLayer getRouteLayer() {
        return root;
    }

    public Config getConfig() {
        return config;
    }

    /** The first level of the tree whose points lie at most {@code distance} apart. */
    public int getIndex(double distance) {
        int level = 0;
        double s = spacing;
        while (s > distance && level < 30) {
            s *= 0.5;
            level++;
        }
        return level;
    }

    /** The points the holder keeps (its route layer tree), or null when they are not loaded. */
    public RouteLayer getContent() {
        return getRouteLayer();
    }
}
