package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.jogamp.vecmath.Point3d;
import java.util.Collections;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point2d;
import org.jogamp.vecmath.Vector3f;

/**
 * The hits of a pick ray in a 3D view, nearest first.
 */
public class PickResult {

    /** One hit: where the ray met the scene and how far along the ray. */
    public static class Hit {

        private final Point3d position;
        private final double distance;

        public Hit(Point3d position, double distance) {
            this.position = position;
            this.distance = distance;
        }

        public Point3d getPosition() {
            return position;
        }

        public double getDistance() {
            return distance;
        }
    }

    private final List<Hit> hits = new ArrayList<>();

    public PickResult(List<Hit> hits) {
        this.hits.addAll(hits);
        this.hits.sort(Comparator.comparingDouble(Hit::getDistance));
    }

    /** The nearest hit, or null. */
    public Hit getNearest() {
        return hits.isEmpty() ? null : hits.get(0);
    }

    /** The nearest hit, or null. */
    public Hit getClosest() {
        return getNearest();
    }

    private int color;

    /** The colour of what was hit (RGB). */
    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /** The position of the nearest hit, or null. */
    public Point3d getPosition() {
        Hit h = getNearest();
        return h != null ? h.getPosition() : null;
    }

    /** A pick with one hit. */
    public PickResult(Hit hit) {
        this(Collections.singletonList(hit));
    }

    /** Where the hit falls on the panorama of the station hit (u, v in 0..1), or null. */
    public Point2d pan;

    private DataItem target;
    private HitMode hitMode = HitMode.MODEL;

    /** Sets what was hit: a station and how (its panorama image). */
    public void setTarget(DataItem target, HitMode mode) {
        this.target = target;
        this.hitMode = mode;
    }

    /** The station hit, or null when a model was hit. */
    public DataItem getTarget() {
        return target;
    }

    // ---- a shape's own pick: the point met, the face's normal, the shade it is marked with

    private Point3d point;
    private Point3d worldPoint;
    private Vector3f normal;
    private int tint;

    /** The point met (the shape's coordinates until {@link #transform} places it), or the nearest hit's. */
    public Point3d getPoint() {
        return point != null ? point : getPosition();
    }

    public void setPoint(Point3d point) {
        this.point = point;
    }

    /** The point met in world coordinates (after {@link #transform}). */
    public Point3d getWorldPoint() {
        return worldPoint != null ? worldPoint : getPoint();
    }

    /** The unit normal of the face met, or null. */
    public Vector3f getFaceNormal() {
        return normal;
    }

    public void setFaceNormal(Vector3f normal) {
        this.normal = normal;
    }

    public int getTint() {
        return tint;
    }

    /** Sets the shade the face met is marked with (RGB). */
    public void setTint(int tint) {
        this.tint = tint;
    }

    /** Places the point and normal by a transform (the shape's coordinates to the world's). */
    public void transform(Matrix4d matrix) {
        Point3d p = new Point3d(getPoint());
        matrix.transform(p);
        point = p;
        worldPoint = new Point3d(p);
        if (normal != null) {
            matrix.transform(normal);
            if (normal.length() > 0) {
                normal.normalize();
            }
        }
    }
}
