package unnamed;

import java.awt.image.BufferedImage;
import java.awt.Graphics2D;

/**
 * Filters on images in the ARGB form: copy, fewer colour levels, and grey levels mapped through a table.
 */
public final class ImageFilters {

    private ImageFilters() {
    }

    /** A copy of an image as ARGB. */
    public static BufferedImage copy(BufferedImage image) {
        BufferedImage copy = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = copy.createGraphics();
        g.drawImage(image, 0, 0, null);
        g.dispose();
        return copy;
    }

    /**
     * An image with fewer colours: each of red, green and blue keeps its highest bits.
     *
     * @param bits the bits kept per colour (1 to 8)
     * @param copy whether a copy is filtered (else the image itself, when it is ARGB)
     */
    public static BufferedImage quantize(BufferedImage image, int bits, boolean copy) {
        BufferedImage out = copy || image.getType() != BufferedImage.TYPE_INT_ARGB ? copy(image) : image;
        int mask = (0xFF << (8 - bits)) & 0xFF;
        int keep = 0xFF000000 | mask << 16 | mask << 8 | mask;
        for (int y = 0; y < out.getHeight(); y++) {
            for (int x = 0; x < out.getWidth(); x++) {
                out.setRGB(x, y, out.getRGB(x, y) & keep);
            }
        }
        return out;
    }

    /** Maps red, green and blue of each pixel through a table of 256 levels (see {@link Histogram#stretch}), in place. */
    public static void applyLevels(BufferedImage image, int[] levels) {
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int argb = image.getRGB(x, y);
                image.setRGB(x, y, (argb & 0xFF000000) | levels[(argb >> 16) & 0xFF] << 16 | levels[(argb >> 8) & 0xFF] << 8
                        | levels[argb & 0xFF]);
            }
        }
    }
}
