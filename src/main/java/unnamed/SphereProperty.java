package unnamed;

/**
 * The properties a sphere ({@link Sphere2}) adds to a shape's: its volume and its surface area.
 */
public enum SphereProperty implements PropertyKey {
    VOLUME,
    AREA
}
