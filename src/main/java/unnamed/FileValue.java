package unnamed;

/**
 * The kind of image file a layer is made from.
 */
public enum FileValue {
    /** An ultra-high-definition panorama (equirectangular JPEG) that is cut into tiles. */
    UHD;

    /** The extension of the kind's image files. */
    public String getText() {
        return ".jpg";
    }
}
