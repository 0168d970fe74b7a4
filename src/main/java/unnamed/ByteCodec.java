package unnamed;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Turns images into bytes (PNG) and back, as a preview keeps them.
 */
public final class ByteCodec {

    private ByteCodec() {
    }

    /** The image as PNG bytes; null for no image or when it can't be written. */
    public static byte[] encode(BufferedImage image) {
        if (image == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            return ImageIO.write(image, "png", out) ? out.toByteArray() : null;
        } catch (IOException e) {
            Log.logger.error(Log.format(e));
            return null;
        }
    }

    /** The image the bytes hold; null when they hold none. */
    public static BufferedImage decode(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        try {
            return ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            Log.logger.error(Log.format(e));
            return null;
        }
    }
}
