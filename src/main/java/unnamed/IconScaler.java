package unnamed;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.imageio.ImageIO;

/**
 * Scales an image file to a square icon of a size (for a window's icon list).
 */
public final class IconScaler {

    private IconScaler() {
    }

    /** The image at the address scaled to size x size; a blank image when it can't be read. */
    public static Image scale(URL url, int size) {
        try {
            BufferedImage image = url == null ? null : ImageIO.read(url);
            if (image != null) {
                return image.getScaledInstance(size, size, Image.SCALE_SMOOTH);
            }
        } catch (Exception e) {
            Log.logger.warn("Cannot read icon " + url + ": " + e.getMessage());
        }
        return new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
    }
}
