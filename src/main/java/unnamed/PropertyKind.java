package unnamed;

/**
 * The properties of an extruded polygon (a prism) that its property sheet shows: its whole
 * area, the area of its base, its volume and height, and the table of its top vertices.
 */
public enum PropertyKind implements PropertyKey {
    AREA,
    AREAUV,
    VOLUME,
    HEIGHT,
    TOP_VERTEX_TABLE
}
