package app.match;

/**
 * The lens models a {@link CameraModel} can undistort image points with.
 */
public enum DistortionModel {
    /** Fisheye lens: four coefficients k1..k4 of the equidistant model. */
    FISHEYE
}
