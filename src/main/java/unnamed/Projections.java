package unnamed;

/**
 * Directions given by two angles: a unit direction from its polar angle (from +Z) and azimuth, and
 * back; used by the route model, whose parameters hold a plane's normal as these two angles.
 */
public class Projections {

    /** The unit direction of polar angle {@code theta} and azimuth {@code phi}: {x, y, z}. */
    public static double[] project(double theta, double phi) {
        return new double[] {Math.sin(theta) * Math.cos(phi), Math.sin(theta) * Math.sin(phi), Math.cos(theta)};
    }

    /**
     * A frame whose first row is the unit direction of {@code (x, y, z)}: a row-major 4x4 rotation
     * (values 0-15; rows 2 and 3 complete it to a right-handed frame) followed by the direction's polar
     * angle (16) and azimuth (17).
     */
    public static double[] project(double x, double y, double z) {
        double length = Math.sqrt(x * x + y * y + z * z);
        double[] n = length > 0 ? new double[] {x / length, y / length, z / length} : new double[] {0, 0, 1};
        double[] helper = Math.abs(n[2]) < 0.9 ? new double[] {0, 0, 1} : new double[] {1, 0, 0};
        double[] u = cross(helper, n);
        double ul = Math.sqrt(u[0] * u[0] + u[1] * u[1] + u[2] * u[2]);
        for (int i = 0; i < 3; i++) {
            u[i] /= ul;
        }
        double[] v = cross(n, u);
        double[] frame = new double[18];
        System.arraycopy(n, 0, frame, 0, 3);
        System.arraycopy(u, 0, frame, 4, 3);
        System.arraycopy(v, 0, frame, 8, 3);
        frame[15] = 1;
        frame[16] = Math.acos(Math.max(-1, Math.min(1, n[2])));
        frame[17] = Math.atan2(n[1], n[0]);
        return frame;
    }

    private static double[] cross(double[] a, double[] b) {
        return new double[] {a[1] * b[2] - a[2] * b[1], a[2] * b[0] - a[0] * b[2], a[0] * b[1] - a[1] * b[0]};
    }
}
