package unnamed;

/**
 * How an image's pixels are coloured: in colour, in grey, or as depth.
 */
public enum ColorMode {
    COLOR,
    GRAY,
    DEPTH
}
