package geometry;

/**
 * Rotation angles about the X, Y and Z axes, in radians, applied in that order.
 */
public class EulerAngles {

    public final double x;
    public final double y;
    public final double z;

    public EulerAngles(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
