package unnamed;

/**
 * An image projected onto an item's surface: the file, and the width in metres the image's width
 * covers (the image is centred on the item's frame). Each pixel holds a height over the surface
 * (see {@link TexturingHelper#traceRectangle}).
 */
public class ImageProjection {

    public final String imagePath;
    public final double extent;

    public ImageProjection(String imagePath, double extent) {
        this.imagePath = imagePath;
        this.extent = extent;
    }
}
