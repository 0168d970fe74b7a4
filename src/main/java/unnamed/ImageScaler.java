package unnamed;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

/**
 * Scales images with good quality, halving step by step when shrinking a lot.
 */
public class ImageScaler {

    private ImageScaler() {
    }

    /**
     * Returns an image scaled to the given size.
     *
     * @param image
     *        the image.
     * @param width
     *        width wanted.
     * @param height
     *        height wanted.
     *
     * @return the scaled image (ARGB), or null if the image is null.
     */
    public static BufferedImage scale(Image image, int width, int height) {
        if (image == null) {
            return null;
        }
        width = Math.max(1, width);
        height = Math.max(1, height);
        int w = image.getWidth(null);
        int h = image.getHeight(null);
        if (w < 0 || h < 0) {
            // not fully loaded yet (toolkit image): wait for it
            image = new ImageIcon(image).getImage();
            w = image.getWidth(null);
            h = image.getHeight(null);
        }
        Image current = image;
        // Halve while more than twice too large, so every pixel counts in the result
        while (w / 2 >= width && h / 2 >= height) {
            w /= 2;
            h /= 2;
            current = draw(current, w, h);
        }
        return draw(current, width, height);
    }

    private static BufferedImage draw(Image image, int width, int height) {
        BufferedImage out = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.drawImage(image, 0, 0, out.getWidth(), out.getHeight(), null);
        g.dispose();
        return out;
    }
}
