package unnamed;

/**
 * What a pick in a view hit: the scene's models or a station's panorama image.
 */
public enum HitMode {
    MODEL,
    PANORAMIC
}
