package unnamed;

import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Tuple3d;
import java.util.List;
import org.jogamp.vecmath.Tuple3f;

/**
 * An axis-aligned box, empty until a point is included. A box made on a frame is measured in the
 * frame's local coordinates.
 */
public class Box2 {

    private final Point3d min = new Point3d(Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY,
            Double.POSITIVE_INFINITY);
    private final Point3d max = new Point3d(Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY,
            Double.NEGATIVE_INFINITY);
    private final Frame3D frame;

    /** An empty box in world coordinates. */
    public Box2() {
        this(null);
    }

    /** An empty box in the local coordinates of {@code frame}. */
    public Box2(Frame3D frame) {
        this.frame = frame;
    }

    /** Grows the box to hold {@code p}, given in the box's coordinates. */
    public void include(Tuple3d p) {
        min.set(Math.min(min.x, p.x), Math.min(min.y, p.y), Math.min(min.z, p.z));
        max.set(Math.max(max.x, p.x), Math.max(max.y, p.y), Math.max(max.z, p.z));
    }

    public boolean isEmpty() {
        return min.x > max.x || min.y > max.y || min.z > max.z;
    }

    /**
     * The eight corners (none when the box is empty), in the order x fastest, then y, then z.
     *
     * @param world when true and the box lies on a frame, the corners are given in world coordinates
     */
    public Point3d[] getCorners(boolean world) {
        if (isEmpty()) {
            return new Point3d[0];
        }
        Point3d[] corners = new Point3d[8];
        for (int i = 0; i < 8; i++) {
            double x = (i & 1) == 0 ? min.x : max.x;
            double y = (i & 2) == 0 ? min.y : max.y;
            double z = (i & 4) == 0 ? min.z : max.z;
            corners[i] = world && frame != null ? frame.pointAt(x, y, z) : new Point3d(x, y, z);
        }
        return corners;
    }

    /** Whether a box is given and holds a point. */
    public static boolean isValid(Box2 box) {
        return box != null && !box.isEmpty();
    }

    /** The lowest corner, in the box's coordinates; a new point. */
    public Point3d getMin() {
        return new Point3d(min);
    }

    /** The highest corner, in the box's coordinates; a new point. */
    public Point3d getMax() {
        return new Point3d(max);
    }

    /** Grows the box to hold a point given by its coordinates. */
    public void include(double x, double y, double z) {
        include(new Point3d(x, y, z));
    }

    /** Grows the box by a margin on every side (nothing when it is empty). */
    public void expand(double margin) {
        grow(margin, margin, margin);
    }

    /** Grows the box by a margin along each axis, on both sides (nothing when it is empty). */
    public void grow(double dx, double dy, double dz) {
        if (isEmpty()) {
            return;
        }
        min.set(min.x - dx, min.y - dy, min.z - dz);
        max.set(max.x + dx, max.y + dy, max.z + dz);
    }

    /** The box's centre, in the box's coordinates; a new point. */
    public Point3d getCenter() {
        return new Point3d(0.5 * (min.x + max.x), 0.5 * (min.y + max.y), 0.5 * (min.z + max.z));
    }

    public double getSizeX() {
        return isEmpty() ? 0 : max.x - min.x;
    }

    public double getSizeY() {
        return isEmpty() ? 0 : max.y - min.y;
    }

    public double getSizeZ() {
        return isEmpty() ? 0 : max.z - min.z;
    }

    /** The frame the box is measured on, or null for world coordinates. */
    public Frame3D getFrame() {
        return frame;
    }

    /** Makes the box the bounds of the points. */
    public void setContents(List<Constraint> points) {
        min.set(Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY);
        max.set(Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY);
        addAll(points);
    }

    /** Grows the box to hold the points. */
    public void addAll(List<Constraint> points) {
        for (Constraint point : points) {
            include(point.getPosition());
        }
    }

    /** Whether the box holds anything. */
    public boolean isValid() {
        return isValid(this);
    }

    /** Copies the lowest and the highest corner into the points. */
    public void getBounds(Point3d lower, Point3d upper) {
        lower.set(getMin());
        upper.set(getMax());
    }

    /** Whether the two boxes overlap. */
    public boolean intersects(Box2 other) {
        Point3d a0 = getMin(), a1 = getMax(), b0 = other.getMin(), b1 = other.getMax();
        return a0.x <= b1.x && b0.x <= a1.x && a0.y <= b1.y && b0.y <= a1.y && a0.z <= b1.z && b0.z <= a1.z;
    }

    /** Takes another box in: this box becomes the smallest holding both. */
    public void union(Box2 other) {
        if (isValid(other)) {
            include(other.getMin());
            include(other.getMax());
        }
    }

    /** Whether the box is valid and has an extent in X and in Y. */
    public boolean hasArea() {
        return isValid() && getMax().x > getMin().x && getMax().y > getMin().y;
    }

    /** How far a point lies from the box (0 inside it or on it). */
    public double distanceTo(double x, double y, double z) {
        Point3d min = getMin();
        Point3d max = getMax();
        double dx = Math.max(Math.max(min.x - x, 0.0), x - max.x);
        double dy = Math.max(Math.max(min.y - y, 0.0), y - max.y);
        double dz = Math.max(Math.max(min.z - z, 0.0), z - max.z);
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    // ----

    /** Grows the box to hold points given in the world's coordinates (taken into the box's frame). */
    public void include(List<? extends Tuple3f> points) {
        if (points == null) {
            return;
        }
        for (Tuple3f p : points) {
            Point3d q = new Point3d(p.x, p.y, p.z);
            include(frame != null ? frame.toLocal(q) : q);
        }
    }

    /**
     * The box, in the coordinates of frame {@code in}, of a rectangle of a size centred on frame {@code rect}
     * (in its X-Y plane); an empty box when either frame is missing.
     */
    public static Box2 of(Frame3D rect, Frame3D in, double width, double height) {
        Box2 box = new Box2(in);
        if (rect != null && in != null) {
            box.include(rect.rectangleCorners(0.0, 0.0, 0.0, width, height));
        }
        return box;
    }

    /** Grows the box to hold a point. */
    public void add(Tuple3f p) {
        include(p.x, p.y, p.z);
    }

    /** Whether the box holds a point yet. */
    public boolean isInitialized() {
        return !isEmpty();
    }
}
