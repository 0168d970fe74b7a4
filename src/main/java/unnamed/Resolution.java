package unnamed;

/**
 * The kinds of images a view can show of a station besides its photo: the laser scan,
 * the ultra-high-definition image, or either of them.
 */
public enum Resolution {
    SCAN,
    UHD,
    SCANUHD
}
