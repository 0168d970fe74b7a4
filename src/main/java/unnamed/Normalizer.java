package unnamed;

import org.jogamp.vecmath.Matrix4d;
import geometry.TargetPoint;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Point3f;
import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Vector3d;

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
    public static Point3d transform(Point3d point, Matrix4d matrix) {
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
        List<String> rows = new ArrayList<>();
        for (int r = 0; r < 3; r++) {
            StringBuilder row = new StringBuilder();
            for (int c = 0; c < (translation ? 4 : 3); c++) {
                if (c > 0) {
                    row.append(' ');
                }
                row.append(String.format(Locale.US, "%.6g", matrix.getElement(r, c)));
            }
            rows.add(row.toString());
        }
        return String.join(multiline ? "\n" : "; ", rows);
    }

    /** A model point (Z up) in viewer coordinates (Y up), turned by {@link #MATRIX}. */
    public static Point3f normalize(Point3f point) {
        Point3d p = new Point3d(point);
        MATRIX.transform(p);
        return new Point3f(p);
    }

    /** A viewer point as a homogeneous point of the ground plane: (x, z, 1). */
    public static Point3d normalizeVector(Point3d point) {
        return new Point3d(point.x, point.z, 1);
    }

    /** A homogeneous point (x, z, w) of the ground plane as a viewer point on it: (x/w, 0, z/w). */
    public static Point3d normalizeHomogeneous(Point3d point) {
        return new Point3d(point.x / point.z, 0, point.y / point.z);
    }

    /** A model point (Z up), given by its coordinates, in viewer coordinates (Y up). */
    public static Point3f normalize(double x, double y, double z) {
        return normalize(new Point3f((float) x, (float) y, (float) z));
    }

    /** A point given in model coordinates (Z up) as the viewer's coordinates (Y up). */
    public static Tuple3d fromXYZ(double x, double y, double z) {
        Point3d point = transform(new Point3d(x, y, z), MATRIX);
        return new geom.Host(point);
    }

    /** A point as text, "x y z" with three decimals. */
    public static String describe(Tuple3d point) {
        return String.format(Locale.ROOT, "%.3f %.3f %.3f", point.x, point.y, point.z);
    }

    /** A point of the windows' coordinates (Y up) in the machine's coordinates (Z up): the inverse of {@link #MATRIX}. */
    public static TargetPoint toMachineCoordinates(double x, double y, double z) {
        return new TargetPoint(x, -z, y);
    }

    /** A point of the machine's coordinates (Z up) in the windows' coordinates (Y up), turned by {@link #MATRIX}. */
    public static TargetPoint toUiCoordinates(double x, double y, double z) {
        return new TargetPoint(x, z, -y);
    }

    /** The transform that changes nothing; do not change it. */
    public static final Matrix4d identity = PointMath.identity();

    /**
     * The transform an imported file is placed by: its unit's scale, then the transform
     * recorded for the file, then from the profile's coordinate system into the world and from the
     * world into the project's.
     *
     * @param scale the size of the file's unit in metres
     * @param fileTransform the file's recorded transform, or null
     * @param profile the placement properties of the profile the file was written in, or null
     * @param project the project's placement properties, or null
     */
    public static Matrix4d normalize(double scale, Matrix4d fileTransform, Settings2 profile, Settings2 project) {
        Matrix4d result = new Matrix4d();
        result.setIdentity();
        result.setScale(scale);
        if (fileTransform != null) {
            result.mul(fileTransform, result);
        }
        result.mul(Profile.toTransform(profile), result);
        Matrix4d toProject = Profile.toTransform(project);
        toProject.invert();
        result.mul(toProject, result);
        return result;
    }

    /**
     * The transform of a document set in a conversion dialog: scaled about a point (the
     * document's origin, or the values typed), moved by an offset, then from the source profile's
     * coordinate system into the target's.
     *
     * @param manual whether the values typed are the point (else the document's origin is)
     * @param origin the document's origin
     * @param values the point typed
     * @param offset the move
     * @param scale the scale along each axis
     * @param model the project's configuration (unused when null)
     * @param target the profile converted to, or null
     * @param source the profile converted from, or null
     */
    public static Matrix4d createTransform(boolean manual, Point3d origin, TargetPoint values,
            TargetPoint offset, TargetPoint scale, Config model, Profile target, Profile source) {
        Vector3d center = manual ? new Vector3d(values.x, values.y, values.z)
                : new Vector3d(origin == null ? new Point3d() : origin);
        Matrix4d result = new Matrix4d();
        result.setIdentity();
        result.m00 = scale.x;
        result.m11 = scale.y;
        result.m22 = scale.z;
        Vector3d back = new Vector3d(center);
        result.transform(back);
        back.sub(center, back);
        back.add(new Vector3d(offset.x, offset.y, offset.z));
        result.setTranslation(back);
        if (source != null && target != null && !source.matches(target)) {
            result.mul(source.getTransform(), result);
            Matrix4d toTarget = target.getTransform();
            toTarget.invert();
            result.mul(toTarget, result);
        }
        return result;
    }

    /** Where a transform takes the origin of a frame (the translation of {@code t * frame}). */
    public static Point3d applyMatrix(Matrix4d frame, Matrix4d t) {
        Matrix4d m = new Matrix4d(t);
        m.mul(frame);
        return new Point3d(m.m03, m.m13, m.m23);
    }

    /** A direction picked in the viewer's coordinates (Y up) turned, in place, into model coordinates (Z up): the inverse of {@link #MATRIX}. */
    public static void apply(Vector3d direction) {
        direction.set(direction.x, -direction.z, direction.y);
    }

    /** The transform with its rotation's axes made unit length (no scale); the translation is kept. */
    public static Matrix4d normalize(Matrix4d matrix) {
        Matrix4d result = new Matrix4d(matrix);
        for (int column = 0; column < 3; column++) {
            double length = Math.sqrt(matrix.getElement(0, column) * matrix.getElement(0, column)
                    + matrix.getElement(1, column) * matrix.getElement(1, column)
                    + matrix.getElement(2, column) * matrix.getElement(2, column));
            if (length > 0) {
                for (int row = 0; row < 3; row++) {
                    result.setElement(row, column, matrix.getElement(row, column) / length);
                }
            }
        }
        return result;
    }
}
