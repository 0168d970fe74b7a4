package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

/**
 * Reads raster images scaled to a size.
 */
public class ImageReader {

    private ImageReader() {
    }

    /**
     * Reads an image and scales it to fit a square of the given size, keeping its proportions.
     *
     * @param url
     *        the image.
     * @param size
     *        side of the square, in pixels.
     *
     * @return the scaled image, or null if it cannot be read.
     */
    public static BufferedImage read(URL url, int size) {
        if (url == null) {
            Log.logger.error("No image to read");
            return null;
        }
        BufferedImage image;
        try {
            image = ImageWriter.readUrl(url);
        } catch (IOException e) {
            Log.logger.error("Cannot read image " + url + ": " + e.getMessage());
            return null;
        }
        double s = (double) size / Math.max(image.getWidth(), image.getHeight());
        int w = Math.max(1, (int) Math.round(image.getWidth() * s));
        int h = Math.max(1, (int) Math.round(image.getHeight() * s));
        return ImageScaler.scale(image, w, h);
    }
}
