package unnamed;

/** The sides of an item's faces a view draws. */
public enum FaceKind {
    FRONT, BACK
}
