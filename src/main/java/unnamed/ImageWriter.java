package unnamed;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

/**
 * Reads and writes images.
 */
public class ImageWriter {

    private ImageWriter() {
    }

    /**
     * Reads an image file.
     *
     * @param fileName
     *        name of the file.
     *
     * @return the image.
     *
     * @throws IOException
     *         if the file cannot be read or holds no image ImageIO knows.
     */
    public static BufferedImage readFile(String fileName) throws IOException {
        BufferedImage image = ImageIO.read(new File(fileName));
        if (image == null) {
            throw new IOException("Not a readable image: " + fileName);
        }
        return image;
    }

    /**
     * Reads an image from a URL.
     *
     * @param url
     *        the URL.
     *
     * @return the image.
     *
     * @throws IOException
     *         if the URL cannot be read or holds no image ImageIO knows.
     */
    public static BufferedImage readUrl(URL url) throws IOException {
        BufferedImage image = ImageIO.read(url);
        if (image == null) {
            throw new IOException("Not a readable image: " + url);
        }
        return image;
    }
}
