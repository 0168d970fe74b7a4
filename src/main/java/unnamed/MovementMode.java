package unnamed;

/**
 * How the camera of a 3D view moves: flying freely, or walking at eye height over the floor.
 */
public enum MovementMode {
    FLY,
    WALK
}
