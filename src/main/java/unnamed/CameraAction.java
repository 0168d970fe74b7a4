package unnamed;

/**
 * What dragging the mouse in a 3D view does.
 */
public enum CameraAction {
    /** Moves the camera. */
    CHANGE_CAMERA_POSITION,
    /** Dragging turns the camera where it stands (a POV view looks around its station). */
    CHANGE_CAMERA_FIELD_OF_VIEW
}
