package unnamed;

import org.jogamp.vecmath.Point3d;

/**
 * A part of the region a sweep takes points from ({@link Sweeper#collect}), made of any item
 * with a shape (a cylinder {@link Primitive}, a {@link Sphere2}, a {@link BoxFactory} box): its
 * inside, grown by a margin, is included or (as a {@link Waypoint}) kept out.
 */
public class ShapeWaypoint extends Waypoint {

    private final DocumentHandle item;
    private final ShellMode inclusion;
    private final float margin;

    /** The inside of the item, included. */
    public ShapeWaypoint(DocumentHandle item) {
        this(item, null, ShellMode.INCLUDE, 0.0F);
    }

    public ShapeWaypoint(DocumentHandle item, ShellMode mode) {
        this(item, null, mode, 0.0F);
    }

    /**
     * @param config unused (the item's shape is given in world coordinates)
     * @param margin how far outside the item's surface a point still counts as inside
     */
    public ShapeWaypoint(DocumentHandle item, Config config, ShellMode mode, float margin) {
        super(item instanceof BaseShape ? (BaseShape) item : null);
        this.item = item;
        this.inclusion = mode;
        this.margin = margin;
    }

    public DocumentHandle getItem() {
        return item;
    }

    @Override
    public ShellMode getMode() {
        return inclusion;
    }

    @Override
    public boolean contains(double x, double y, double z) {
        if (item == null) {
            return false;
        }
        if (item.contains(x, y, z)) {
            return true;
        }
        return margin > 0.0F && item.signedDistance(new Point3d(x, y, z)) <= margin;
    }
}
