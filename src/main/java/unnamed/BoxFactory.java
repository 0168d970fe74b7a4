package unnamed;

import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3d;
import java.util.ArrayList;
import java.util.List;
import org.jogamp.java3d.GeometryArray;
import org.jogamp.java3d.QuadArray;
import org.jogamp.vecmath.Vector3d;

/**
 * A box shape: a box measured on a frame (its local coordinates), with a label and how it is
 * drawn; a scene shape ({@link BaseShape}). The items made from it ({@link BoxEntry}) take its box and placement.
 */
public class BoxFactory extends BaseShape {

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
        super(context, config);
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

    /**
     * A box shape of a size centred on a frame, drawn with styles.
     *
     * @param length its size along the frame's X axis
     * @param width its size along the frame's Y axis
     * @param height its size along the frame's Z axis
     * @param outlined whether its edges are drawn
     * @param filled whether its faces are filled
     */
    public static BoxFactory create(Frame3D frame, Config config, double length, double width, double height,
            String label, String style, boolean outlined, boolean filled, String lineStyle, String fillStyle,
            String edgeStyle) {
        BoxFactory box = new BoxFactory(null, config);
        box.setBox(frame, -length / 2, -width / 2, -height / 2, length / 2, width / 2, height / 2);
        box.label = label;
        box.applyStyles(null, style, lineStyle, fillStyle, edgeStyle, false);
        box.flags = new boolean[] { outlined, filled };
        return box;
    }

    /** The frame the box is measured on. */
    public Frame3D getFrame() {
        return frame;
    }

    /** The size along the frame's X axis (scaled into the project unless local). */
    public double getLength(boolean local) {
        return (max.x - min.x) * (local ? 1.0 : getScaleFactor());
    }

    /** The size along the frame's Y axis. */
    public double getWidth(boolean local) {
        return (max.y - min.y) * (local ? 1.0 : getScaleFactor());
    }

    /** The size along the frame's Z axis. */
    public double getHeight(boolean local) {
        return (max.z - min.z) * (local ? 1.0 : getScaleFactor());
    }

    /** Whether the box has a size on every axis. */
    public boolean isDefined() {
        return max.x > min.x && max.y > min.y && max.z > min.z;
    }

    @Override
    public boolean containsPoint(double x, double y, double z) {
        Point3d p = new Point3d(x, y, z);
        Matrix4d back = getTransform();
        back.invert();
        back.transform(p);
        return p.x >= min.x && p.x <= max.x && p.y >= min.y && p.y <= max.y && p.z >= min.z && p.z <= max.z;
    }

    /** The six faces of the box in the frame's coordinates, as a Java3D geometry. */
    public Object getGeometry() {
        QuadArray quads = new QuadArray(24,
                GeometryArray.COORDINATES | GeometryArray.NORMALS);
        double[][] c = new double[8][];
        for (int i = 0; i < 8; i++) {
            c[i] = new double[] { (i & 1) == 0 ? min.x : max.x, (i & 2) == 0 ? min.y : max.y, (i & 4) == 0 ? min.z : max.z };
        }
        int[][] faces = { { 0, 2, 3, 1 }, { 4, 5, 7, 6 }, { 0, 1, 5, 4 }, { 2, 6, 7, 3 }, { 0, 4, 6, 2 }, { 1, 3, 7, 5 } };
        float[][] normals = { { 0, 0, -1 }, { 0, 0, 1 }, { 0, -1, 0 }, { 0, 1, 0 }, { -1, 0, 0 }, { 1, 0, 0 } };
        int v = 0;
        for (int f = 0; f < 6; f++) {
            for (int k = 0; k < 4; k++) {
                quads.setCoordinate(v, c[faces[f][k]]);
                quads.setNormal(v, normals[f]);
                v++;
            }
        }
        return quads;
    }

    // ---- the box as a surface item's pick shape

    private boolean[] openFaces = new boolean[6];

    /**
     * Which faces are open (not hit): -Z (the back), -X, +X, -Y, +Y, +Z (the front), in the frame's
     * coordinates.
     */
    public void setOpenFaces(boolean[] open) {
        openFaces = open.clone();
    }

    /** Where a ray first meets a closed face of the box, from outside or (through an open face) from inside; or null. */
    @Override
    public PickResult.Hit intersect(Point3d origin, Vector3d direction) {
        Point3d o = frame.toLocal(origin);
        Vector3d d = frame.toLocal(direction.x, direction.y, direction.z);
        double[] slabs = raySlabs(o, d, min, max);
        if (slabs == null) {
            return null;
        }
        double near = slabs[0];
        double far = slabs[1];
        int nearFace = (int) slabs[2];
        int farFace = (int) slabs[3];
        double t;
        if (near >= 0 && nearFace >= 0 && !openFaces[nearFace]) {
            t = near;
        } else if (farFace >= 0 && !openFaces[farFace]) {
            t = far;
        } else {
            return null;
        }
        Point3d p = new Point3d(direction);
        p.scaleAdd(t, origin);
        return new PickResult.Hit(p, t * direction.length());
    }

    /**
     * Where a ray's line enters and leaves an axis-aligned box: {near, far, the near face, the far
     * face} (faces in the order of {@link #setOpenFaces}, -1 for none), in multiples of the direction;
     * null when the line misses the box or the box lies behind the ray's start.
     */
    static double[] raySlabs(Point3d o, Vector3d d, Point3d min, Point3d max) {
        double[] oo = { o.x, o.y, o.z };
        double[] dd = { d.x, d.y, d.z };
        double[] lo = { min.x, min.y, min.z };
        double[] hi = { max.x, max.y, max.z };
        // face index of the low and the high side of each axis, in the order of setOpenFaces
        int[][] faces = { { 1, 2 }, { 3, 4 }, { 0, 5 } };
        double near = Double.NEGATIVE_INFINITY;
        double far = Double.POSITIVE_INFINITY;
        int nearFace = -1;
        int farFace = -1;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(dd[i]) < 1.0e-15) {
                if (oo[i] < lo[i] || oo[i] > hi[i]) {
                    return null;
                }
                continue;
            }
            double t1 = (lo[i] - oo[i]) / dd[i];
            double t2 = (hi[i] - oo[i]) / dd[i];
            int f1 = faces[i][0];
            int f2 = faces[i][1];
            if (t1 > t2) {
                double t = t1;
                t1 = t2;
                t2 = t;
                int f = f1;
                f1 = f2;
                f2 = f;
            }
            if (t1 > near) {
                near = t1;
                nearFace = f1;
            }
            if (t2 < far) {
                far = t2;
                farFace = f2;
            }
        }
        if (near > far || far < 0) {
            return null;
        }
        return new double[] { near, far, nearFace, farFace };
    }

    // ---- faces

    /**
     * The four corners of a face, counter-clockwise seen from outside the box.
     *
     * @param face 0 to 5: the faces at the lowest and highest X, Y and Z of the frame, in turn
     * @param local whether in the frame's coordinates (else world coordinates)
     */
    public List<Point3d> getFacePoints(int face, boolean local) {
        int axis = face / 2;
        boolean high = face % 2 == 1;
        double[] lo = {min.x, min.y, min.z};
        double[] hi = {max.x, max.y, max.z};
        int a = (axis + 1) % 3;
        int b = (axis + 2) % 3;
        double[][] uv = high ? new double[][] {{0, 0}, {1, 0}, {1, 1}, {0, 1}} : new double[][] {{0, 0}, {0, 1}, {1, 1}, {1, 0}};
        List<Point3d> corners = new ArrayList<>();
        for (double[] c : uv) {
            double[] p = new double[3];
            p[axis] = high ? hi[axis] : lo[axis];
            p[a] = c[0] == 0 ? lo[a] : hi[a];
            p[b] = c[1] == 0 ? lo[b] : hi[b];
            Point3d q = new Point3d(p[0], p[1], p[2]);
            if (!local) {
                getTransform().transform(q);
            }
            corners.add(q);
        }
        return corners;
    }

    /** The centre of the box, in world coordinates. */
    public Point3d getReferencePoint() {
        Point3d c = new Point3d(0.5 * (min.x + max.x), 0.5 * (min.y + max.y), 0.5 * (min.z + max.z));
        getTransform().transform(c);
        return c;
    }

    /**
     * Sets the box from a rectangle (four corners, world coordinates) and a depth: the box stands
     * on the rectangle and reaches that far along its normal ({@link PathUtil#averageNormal}).
     */
    public void setPoints(List<Point3d> base, double depth) {
        Frame3D f = new Frame3D();
        Point3d p0 = base.get(0);
        f.setOrigin(p0);
        f.setAxes(Geometry2.difference(p0, base.get(1)), Geometry2.difference(p0, base.get(base.size() - 1)), false,
                false);
        double minU = 0, maxU = 0, minV = 0, maxV = 0;
        for (Point3d p : base) {
            Point3d l = f.toLocal(p);
            minU = Math.min(minU, l.x);
            maxU = Math.max(maxU, l.x);
            minV = Math.min(minV, l.y);
            maxV = Math.max(maxV, l.y);
        }
        double side = Geometry2.dot(PathUtil.averageNormal(base), f.getAxisZ()) < 0 ? -depth : depth;
        setBox(f, minU, minV, 0.0, maxU, maxV, side);
    }
}
