package unnamed;

import app.cache.OpenClKey;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * A layer of a route's point tree.
 */
public class RouteLayer {
    private final OpenClKey key = OpenClKey.next();

    /**
     * Returns the key of this layer's OpenCL data.
     *
     * @return the key, the same for the life of the layer.
     */
    public OpenClKey getKey() {
        return key;
    }

    private final int level;
    private final List<RouteLayer> children = new ArrayList<>();
    private final List<Constraint> points = new ArrayList<>();

    /** A root layer (level 0). */
    public RouteLayer() {
        this(0);
    }

    private RouteLayer(int level) {
        this.level = level;
    }

    /** The layer's depth in the tree: 0 for the root. */
    public int getLevel() {
        return level;
    }

    /** Adds a point to this layer. */
    public void addPoint(Constraint point) {
        points.add(point);
    }

    /** A new layer one level below this one. */
    public RouteLayer addChild() {
        RouteLayer child = new RouteLayer(level + 1);
        children.add(child);
        return child;
    }

    /**
     * Visits this layer and, depth first, the layers below it while the visitor says to go on.
     *
     * @param visitor gets each layer; returns whether to visit the layers below it
     */
    public void visit(Predicate<RouteLayer> visitor) {
        if (visitor.test(this)) {
            for (RouteLayer child : children) {
                child.visit(visitor);
            }
        }
    }

    /** The points of this layer (not of those below), each made by the factory. */
    public List<Constraint> mapPoints(Function<Constraint, ? extends Constraint> factory) {
        List<Constraint> result = new ArrayList<>();
        for (Constraint p : points) {
            result.add(factory.apply(p));
        }
        return result;
    }

    /** Lets go of the layer's points and those of the layers below. */
    public void dispose() {
        for (RouteLayer child : children) {
            child.dispose();
        }
        children.clear();
        points.clear();
    }

    /** The geometry mode shapes of route points are drawn in: as points. */
    public static final int DEFAULT_MODE = ShapeData.POINTS;

    /** The frame the layer's points are in: no options, no project, identity until its transform is set. */
    private Config config;

    /** The frame the layer's points are in. */
    public synchronized Config getConfig() {
        if (config == null) {
            config = new Config(Map.of(), null);
        }
        return config;
    }

    /**
     * Whether a layer shows differently under two visibilities: one leaves it out of the view
     * ({@link Classification#EXCLUDED}) and the other does not.
     */
    public static boolean visibilityDiffers(Classification a, Classification b) {
        return (a == Classification.EXCLUDED) != (b == Classification.EXCLUDED);
    }

    /** Ends the filling of the layer and those below it: their point lists keep only the room they use. */
    public void finish() {
        ((ArrayList<Constraint>) points).trimToSize();
        for (RouteLayer child : children) {
            child.finish();
        }
    }
}
