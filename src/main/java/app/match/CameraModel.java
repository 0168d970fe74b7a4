package app.match;

import org.opencv.calib3d.Calib3d;
import org.opencv.core.Mat;
import org.opencv.core.MatOfFloat;
import org.opencv.core.MatOfPoint2f;

/**
 * A calibrated camera: its 3x3 camera matrix, its distortion coefficients and the lens model
 * they belong to.
 */
public class CameraModel {

    private final Mat cameraMatrix;
    private final MatOfFloat distortionCoeffs;
    private final DistortionModel distortionModel;

    public CameraModel(Mat cameraMatrix, MatOfFloat distortionCoeffs, DistortionModel distortionModel) {
        this.cameraMatrix = cameraMatrix;
        this.distortionCoeffs = distortionCoeffs;
        this.distortionModel = distortionModel;
    }

    /** The camera matrix; {@link #undistort} gives its points in it. */
    Mat getCameraMatrix() {
        return cameraMatrix;
    }

    /** The distortion coefficients of the lens model. */
    MatOfFloat getDistortionCoeffs() {
        return distortionCoeffs;
    }

    /**
     * Removes the lens distortion of image points.
     *
     * @param points pixel positions in the full-size image
     * @return the points an ideal pinhole camera with the same camera matrix would see
     */
    MatOfPoint2f undistort(MatOfPoint2f points) {
        MatOfPoint2f undistorted = new MatOfPoint2f();
        switch (distortionModel) {
            case FISHEYE:
            default:
                Calib3d.fisheye_undistortPoints(points, undistorted, cameraMatrix, distortionCoeffs, new Mat(), cameraMatrix);
                break;
        }
        return undistorted;
    }
}
