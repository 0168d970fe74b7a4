package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Path;

import javax.imageio.ImageIO;

/**
 * The image file of a station, read when asked for (and kept when asked to).
 */
public class ImageSource {

    private final Path path;
    private BufferedImage image;

    public ImageSource(Path path) {
        this.path = path;
    }

    /**
     * Reads the image.
     *
     * @param keep whether the image read is kept for the next calls
     * @return the image, or null when the file can't be read
     */
    public synchronized BufferedImage load(boolean keep) {
        if (image != null) {
            return image;
        }
        BufferedImage read;
        try {
            read = path == null ? null : ImageIO.read(path.toFile());
        } catch (IOException e) {
            Log.logger.error("Image can't be read: " + path);
            return null;
        }
        if (keep) {
            image = read;
        }
        return read;
    }

    public Path getPath() {
        return path;
    }
}
