package app.match;

import org.jogamp.vecmath.Matrix3d;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Vector3d;

/**
 * One record of a calibration file: the pose (rotation and translation) recorded under one id,
 * and the id of the image taken at that pose.
 */
public class CalibrationEntry {

    private final int poseId;
    private final int imageId;
    private final double[] rotation;
    private final double[] translation;

    /**
     * @param poseId the record's id in the calibration file
     * @param imageId the id of the image taken at the pose
     * @param rotation the 3x3 rotation, row by row
     * @param translation the translation
     */
    public CalibrationEntry(int poseId, int imageId, double[] rotation, double[] translation) {
        this.poseId = poseId;
        this.imageId = imageId;
        this.rotation = rotation.clone();
        this.translation = translation.clone();
    }

    /** The pose as a 4x4 transform. */
    public Matrix4d getPoseData() {
        return new Matrix4d(new Matrix3d(rotation), new Vector3d(translation), 1.0);
    }

    /** No calibration: the pose was not calibrated (ids -1, identity pose). */
    public static final CalibrationEntry UNDEFINED = new CalibrationEntry(-1, -1,
            new double[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 }, new double[3]);
}
