package unnamed;

/** The property keys of a frame's three axis directions (X, Y and Z components of each). */
public enum DirKey implements PropertyKey {
    DIR_X_X, DIR_X_Y, DIR_X_Z, DIR_Y_X, DIR_Y_Y, DIR_Y_Z, DIR_Z_X, DIR_Z_Y, DIR_Z_Z
}
