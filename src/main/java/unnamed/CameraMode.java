package unnamed;

/**
 * How the 3D view's camera moves.
 */
public enum CameraMode {
    LOOKAT, NOP
}
