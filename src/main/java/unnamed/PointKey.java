package unnamed;

/** The property keys of an item's centre point (world coordinates). */
public enum PointKey implements PropertyKey {
    CENTER_X, CENTER_Y, CENTER_Z
}
