package unnamed;

import java.util.List;

import org.jogamp.vecmath.Point3d;

/**
 * The image layer of a side of an {@link Item}: the image draped over the side ({@link #sourcePath}), its
 * height mask ({@link #maskPath}: a pixel's RGB holds its height over the side, see
 * {@link TexturingHelper#pixelToPoint}), the size the images cover in metres, and the outline they are drawn on.
 */
public class LayerInfo {

    /** The files of the mask and of the image, or null. */
    public String maskPath;
    public String sourcePath;
    /** The size the images cover along the side's X and Y, in metres. */
    public double width;
    public double height;
    /** The outline the image is drawn on, in world coordinates, and how it is drawn ({@link ShapeBuilder#build}). */
    public List<Point3d> points;
    public int mode;
}
