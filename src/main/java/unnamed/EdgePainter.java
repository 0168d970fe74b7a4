package unnamed;

import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Icons from raster images.
 */
public class EdgePainter {

    /**
     * Loads a raster image as an icon scaled to fit a square of the given size.
     *
     * @param url
     *        the image.
     * @param size
     *        side of the square, in pixels.
     *
     * @return the icon; an empty one of that size if the image cannot be read.
     */
    public static ImageIcon load(URL url, int size) {
        BufferedImage image = ImageReader.read(url, size);
        if (image == null) {
            image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        }
        return new ImageIcon(image);
    }

    /** Flag holder left by the obfuscator; the light code needs it non-zero. */
    private static int flags = 1;

    public static int currentFlags() {
        return flags;
    }
}
