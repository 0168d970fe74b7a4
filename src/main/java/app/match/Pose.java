package app.match;

import org.jogamp.vecmath.AxisAngle4d;
import org.jogamp.vecmath.Matrix3d;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Quat4d;
import org.jogamp.vecmath.Vector3d;

/**
 * A pose found by matching images: a 4x4 transform (rotation, translation and possibly a scale),
 * the id of the image or record it belongs to and the score of the match that gave it.
 */
public class Pose {

    private final Matrix4d transform;
    private int id = -1;
    private double score;

    public Pose(Matrix4d transform) {
        this.transform = new Matrix4d(transform);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    /** A copy of the transform. */
    public Matrix4d toTransform() {
        return new Matrix4d(transform);
    }

    /**
     * Whether the pose may be trusted.
     *
     * @param minScore the least score (inlier matches) the pose must have
     * @param maxAngle the largest rotation, in degrees, the pose may hold; negative for any
     * @return true if the pose belongs to an image and passes both limits
     */
    public boolean isReliable(int minScore, double maxAngle) {
        if (id < 0 || score < minScore) {
            return false;
        }
        return maxAngle < 0 || Math.toDegrees(rotationAngle(transform)) <= maxAngle;
    }

    /** The translation, the rotation as axis and angle, and the scale when it is not 1. */
    public String describe() {
        Matrix3d rotation = new Matrix3d();
        Vector3d translation = new Vector3d();
        double scale = transform.get(rotation, translation);
        AxisAngle4d axisAngle = new AxisAngle4d();
        axisAngle.set(rotation);
        String text = String.format("translation (%.4f, %.4f, %.4f), rotation %.3f deg about (%.4f, %.4f, %.4f)",
            translation.x, translation.y, translation.z,
            Math.toDegrees(axisAngle.angle), axisAngle.x, axisAngle.y, axisAngle.z);
        if (Math.abs(scale - 1.0) > 1e-9) {
            text += String.format(", scale %.5f", scale);
        }
        return text;
    }

    /**
     * The mean of two estimates of one transform: the mean translation and scale, and the rotation
     * half-way between both.
     */
    public static Matrix4d combine(Matrix4d a, Matrix4d b) {
        Matrix3d rotationA = new Matrix3d();
        Matrix3d rotationB = new Matrix3d();
        Vector3d translationA = new Vector3d();
        Vector3d translationB = new Vector3d();
        double scaleA = a.get(rotationA, translationA);
        double scaleB = b.get(rotationB, translationB);

        Quat4d qa = new Quat4d();
        Quat4d qb = new Quat4d();
        qa.set(rotationA);
        qb.set(rotationB);
        Quat4d mean = new Quat4d(qa);
        mean.interpolate(qb, 0.5);

        Vector3d translation = new Vector3d(translationA);
        translation.add(translationB);
        translation.scale(0.5);
        return new Matrix4d(mean, translation, 0.5 * (scaleA + scaleB));
    }

    /** The angle, in radians, of the rotation a transform holds. */
    static double rotationAngle(Matrix4d m) {
        Matrix3d rotation = new Matrix3d();
        m.get(rotation, new Vector3d());
        double cos = (rotation.m00 + rotation.m11 + rotation.m22 - 1.0) / 2.0;
        return Math.acos(Math.max(-1.0, Math.min(1.0, cos)));
    }
}
