package unnamed;

import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3d;

/**
 * A box shape: a box measured on a frame (its local coordinates), with a label and how it is
 * drawn. The items made from it ({@link BoxEntry}) take its box and placement.
 */
public class BoxFactory {

    private final Context2 context;
    private final Config config;
    private Frame3D frame = new Frame3D();
    private final Point3d min = new Point3d();
    private final Point3d max = new Point3d();
    private String label;
    private float opacity = 1.0F;
    private boolean[] flags = new boolean[5];

    /**
     * @param context the context the shape belongs to, or null
     * @param config the configuration the shape is read in, or null
     */
    public BoxFactory(Context2 context, Config config) {
        this.context = context;
        this.config = config;
    }

    /**
     * A box shape on a frame, its extents given along the frame's Y, Z and X axes, in that order
     * (across, up, then along the frame).
     *
     * @param opacity how opaque the box is drawn (0 to 1)
     * @param flags how the box is drawn and edited (five switches)
     */
    public static BoxFactory create(Frame3D origin, Config config, double minY, double minZ, double minX,
            double maxY, double maxZ, double maxX, String label, float opacity, boolean... flags) {
        BoxFactory box = new BoxFactory(null, config);
        box.setBox(origin, minX, minY, minZ, maxX, maxY, maxZ);
        box.label = label;
        box.opacity = opacity;
        box.flags = flags.clone();
        return box;
    }

    /** A box shape holding an (axis-aligned) box; null when the box is empty. */
    public static BoxFactory fromBounds(Box2 bounds, Config config) {
        if (!Box2.isValid(bounds)) {
            return null;
        }
        Frame3D frame = new Frame3D();
        frame.setOrigin(bounds.getCenter());
        Point3d lo = bounds.getMin();
        Point3d hi = bounds.getMax();
        Point3d c = bounds.getCenter();
        BoxFactory box = new BoxFactory(null, config);
        box.setBox(frame, lo.x - c.x, lo.y - c.y, lo.z - c.z, hi.x - c.x, hi.y - c.y, hi.z - c.z);
        return box;
    }

    /** Sets the box: its frame and its corners in the frame's coordinates. */
    public void setBox(Frame3D frame, double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.frame = frame != null ? frame : new Frame3D();
        min.set(Math.min(minX, maxX), Math.min(minY, maxY), Math.min(minZ, maxZ));
        max.set(Math.max(minX, maxX), Math.max(minY, maxY), Math.max(minZ, maxZ));
    }

    /** The lowest corner in the frame's coordinates; a new point. */
    public Point3d getMin() {
        return new Point3d(min);
    }

    /** The highest corner in the frame's coordinates; a new point. */
    public Point3d getMax() {
        return new Point3d(max);
    }

    /** The placement of the frame: from its coordinates to world coordinates. */
    public Matrix4d getTransform() {
        Matrix4d m = new Matrix4d();
        m.setIdentity();
        m.setColumn(0, frame.getAxisX().x, frame.getAxisX().y, frame.getAxisX().z, 0);
        m.setColumn(1, frame.getAxisY().x, frame.getAxisY().y, frame.getAxisY().z, 0);
        m.setColumn(2, frame.getAxisZ().x, frame.getAxisZ().y, frame.getAxisZ().z, 0);
        Point3d o = frame.getOrigin();
        m.setColumn(3, o.x, o.y, o.z, 1);
        return m;
    }

    public String getLabel() {
        return label;
    }

    public Config getConfig() {
        return config;
    }
}
