package unnamed;

import org.jogamp.vecmath.Matrix4d;

/**
 * Normalizes model coordinates into the viewer's: models are drawn with Z up, the viewer's scene
 * has Y up.
 */
public class Normalizer {

    /** The rotation that takes Z-up model coordinates into the viewer's Y-up coordinates (-90 degrees about X). */
    public static final Matrix4d MATRIX = new Matrix4d(
            1, 0, 0, 0,
            0, 0, 1, 0,
            0, -1, 0, 0,
            0, 0, 0, 1);

    /** Takes a point by a matrix, in place; the point unchanged when there is no matrix. */
    public static org.jogamp.vecmath.Point3d transform(org.jogamp.vecmath.Point3d point, Matrix4d matrix) {
        if (matrix != null) {
            matrix.transform(point);
        }
        return point;
    }

    /**
     * A transform as text: the three rows of its rotation part, each followed by its translation
     * when asked, e.g. "1 0 0 10.5".
     *
     * @param translation whether each row ends with the translation's coordinate
     * @param multiline whether the rows are on lines of their own; otherwise they are separated by "; "
     */
    public static String format(Matrix4d matrix, boolean translation, boolean multiline) {
        java.util.List<String> rows = new java.util.ArrayList<>();
        for (int r = 0; r < 3; r++) {
            StringBuilder row = new StringBuilder();
            for (int c = 0; c < (translation ? 4 : 3); c++) {
                if (c > 0) {
                    row.append(' ');
                }
                row.append(String.format(java.util.Locale.US, "%.6g", matrix.getElement(r, c)));
            }
            rows.add(row.toString());
        }
        return String.join(multiline ? "\n" : "; ", rows);
    }

    /** A model point (Z up) in viewer coordinates (Y up), turned by {@link #MATRIX}. */
    public static org.jogamp.vecmath.Point3f normalize(org.jogamp.vecmath.Point3f point) {
        org.jogamp.vecmath.Point3d p = new org.jogamp.vecmath.Point3d(point);
        MATRIX.transform(p);
        return new org.jogamp.vecmath.Point3f(p);
    }

    /** A viewer point as a homogeneous point of the ground plane: (x, z, 1). */
    public static org.jogamp.vecmath.Point3d normalizeVector(org.jogamp.vecmath.Point3d point) {
        return new org.jogamp.vecmath.Point3d(point.x, point.z, 1);
    }

    /** A homogeneous point (x, z, w) of the ground plane as a viewer point on it: (x/w, 0, z/w). */
    public static org.jogamp.vecmath.Point3d normalizeHomogeneous(org.jogamp.vecmath.Point3d point) {
        return new org.jogamp.vecmath.Point3d(point.x / point.z, 0, point.y / point.z);
    }

    /** A model point (Z up), given by its coordinates, in viewer coordinates (Y up). */
    public static org.jogamp.vecmath.Point3f normalize(double x, double y, double z) {
        return normalize(new org.jogamp.vecmath.Point3f((float) x, (float) y, (float) z));
    }

    /** A point given in model coordinates (Z up) as the viewer's coordinates (Y up). */
    public static org.jogamp.vecmath.Tuple3d fromXYZ(double x, double y, double z) {
        org.jogamp.vecmath.Point3d point = transform(new org.jogamp.vecmath.Point3d(x, y, z), MATRIX);
        return new geom.Host(point);
    }

    /** A point as text, "x y z" with three decimals. */
    public static String describe(org.jogamp.vecmath.Tuple3d point) {
        return String.format(java.util.Locale.ROOT, "%.3f %.3f %.3f", point.x, point.y, point.z);
    }

    /** A point of the windows' coordinates (Y up) in the machine's coordinates (Z up): the inverse of {@link #MATRIX}. */
    public static geometry.TargetPoint toMachineCoordinates(double x, double y, double z) {
        return new geometry.TargetPoint(x, -z, y);
    }

    /** A point of the machine's coordinates (Z up) in the windows' coordinates (Y up), turned by {@link #MATRIX}. */
    public static geometry.TargetPoint toUiCoordinates(double x, double y, double z) {
        return new geometry.TargetPoint(x, z, -y);
    }
}
