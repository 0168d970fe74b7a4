package unnamed;

import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Tuple3d;

/**
 * A measured point a shape is fitted to or checked against.
 */
public class Constraint {

    private final Point3d position;

    public Constraint(double x, double y, double z) {
        this.position = new Point3d(x, y, z);
    }

    public Constraint(Tuple3d position) {
        this.position = new Point3d(position);
    }

    public Point3d getPosition() {
        return new Point3d(position);
    }

    public double getX() {
        return position.x;
    }

    public double getY() {
        return position.y;
    }

    public double getZ() {
        return position.z;
    }

    @Override
    public String toString() {
        return "Constraint" + position;
    }

    private String id;

    /** The name of the item (scan station) the point was measured from, or null. */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /** The colour of the point (0xAARRGGBB), as a projection gives it. */
    private int color;

    /** @return the colour of the point (0xAARRGGBB). */
    public int getColor() {
        return color;
    }

    /** @param color the colour of the point (0xAARRGGBB) */
    public void setColor(int color) {
        this.color = color;
    }
}
