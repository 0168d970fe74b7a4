package unnamed;

/**
 * The kind of view a scene part is drawn for: the point-of-view (walk) view or the free 3D view.
 */
public enum ViewMode {
    POV,
    VIEW3D
}
