package unnamed;

/** The property keys of a surface item (CurvedSurfaceShape): its centre, its fitted size and its axes. */
public enum SurfaceProperty implements PropertyKey {
    CENTER_X, CENTER_Y, CENTER_Z,
    LENGTH_U, LENGTH_V,
    DIR_X_X, DIR_X_Y, DIR_X_Z,
    DIR_Y_X, DIR_Y_Y, DIR_Y_Z,
    DIR_Z_X, DIR_Z_Y, DIR_Z_Z
}
