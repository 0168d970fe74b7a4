package unnamed;

/**
 * What dragging the mouse in a 3D view does.
 */
public enum CameraAction {
    /** Moves the camera. */
    CHANGE_CAMERA_POSITION
}
