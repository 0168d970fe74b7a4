package unnamed;

import org.jogamp.vecmath.Point2d;
import org.jogamp.vecmath.Point3d;
import java.util.List;

/**
 * A document as a render job draws it: its world box, as seen from the eye point.
 */
public class Mesh {

    /** The collider type of a box in the kernels' tables (types.cl). */
    static final int BOX = 0xB0C;

    private final String name;
    private final Point3d min;
    private final Point3d max;
    private final Point3d eye;

    /**
     * @param name the document's name, for logs
     * @param min the box's lower corner
     * @param max the box's upper corner
     * @param eye the point it is seen from
     */
    public Mesh(String name, Point3d min, Point3d max, Point3d eye) {
        this.name = name;
        this.min = new Point3d(min);
        this.max = new Point3d(max);
        this.eye = new Point3d(eye);
    }

    /**
     * The angles the box spans as seen from the eye: across (x) and up (y), in radians, from the
     * sphere around the box; the whole view (2 pi by pi) when the eye is inside that sphere.
     *
     * @return the extent, or null when the box has no size.
     */
    public Point2d getExtent() {
        double radius = min.distance(max) / 2;
        if (radius == 0) {
            return null;
        }
        Point3d center = new Point3d();
        center.interpolate(min, max, 0.5);
        double distance = eye.distance(center);
        if (distance <= radius) {
            return new Point2d(2 * Math.PI, Math.PI);
        }
        double angle = 2 * Math.asin(radius / distance);
        return new Point2d(angle, angle);
    }

    /**
     * Writes the box as a collider (type, count, six floats as bits) into a table.
     *
     * @param table the table
     * @param at where the collider starts
     * @return where the next one starts.
     */
    int writeCollider(int[] table, int at) {
        table[at] = BOX;
        table[at + 1] = 6;
        double[] values = { min.x, min.y, min.z, max.x, max.y, max.z };
        for (int i = 0; i < 6; i++) {
            table[at + 2 + i] = Float.floatToIntBits((float) values[i]);
        }
        return at + 8;
    }

    /**
     * A collider table of boxes: their number, then each box.
     *
     * @param meshes the boxes
     * @return the table.
     */
    static int[] table(List<Mesh> meshes) {
        int[] table = new int[1 + 8 * meshes.size()];
        table[0] = meshes.size();
        int at = 1;
        for (Mesh m : meshes) {
            at = m.writeCollider(table, at);
        }
        return table;
    }

    @Override
    public String toString() {
        return name + " " + min + "-" + max;
    }
}
