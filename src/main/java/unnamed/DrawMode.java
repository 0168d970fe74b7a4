package unnamed;

/**
 * Where a document is drawn: in the 3D views, in the 2D map views.
 */
public enum DrawMode {
    DRAWN_IN_3D,
    DRAWN_IN_MAP
}
