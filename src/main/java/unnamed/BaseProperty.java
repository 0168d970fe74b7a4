package unnamed;

/**
 * The properties every scene shape ({@link BaseShape}) has: its size, its centre and its area.
 */
public enum BaseProperty implements PropertyKey {
    RADIUS,
    CENTER,
    AREA
}
