package unnamed;

/**
 * The properties every outline shape (a {@link CompositeRoute} with vertices) shows: the number
 * of its points, its area, its table of vertices and its parts.
 */
public enum BasePropertyKind implements PropertyKey {
    NUM_POINTS,
    AREA,
    VERTEX_TABLE,
    COMPONENTS
}
