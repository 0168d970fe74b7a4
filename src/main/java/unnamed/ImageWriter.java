package unnamed;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferByte;
import java.awt.image.DataBufferInt;
import java.awt.image.DataBufferUShort;
import java.util.Iterator;
import java.util.Locale;
import javax.imageio.stream.ImageInputStream;
import nu.pattern.OpenCV;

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

    /** Prepares image matching: loads the OpenCV natives the openpnp package carries. */
    public static void initialize() {
        OpenCV.loadLocally();
    }

    /**
     * The array holding an image's pixels (not a copy): {@code byte[]} or {@code int[]} as the image
     * type stores them.
     */
    public static Object getPixelData(BufferedImage image) {
        DataBuffer buffer = image.getRaster().getDataBuffer();
        if (buffer instanceof DataBufferByte) {
            return ((DataBufferByte) buffer).getData();
        }
        if (buffer instanceof DataBufferInt) {
            return ((DataBufferInt) buffer).getData();
        }
        if (buffer instanceof DataBufferUShort) {
            return ((DataBufferUShort) buffer).getData();
        }
        throw new UnsupportedOperationException("Pixel data of type " + buffer.getClass().getName());
    }

    /** One channel (0..255) of a packed ARGB pixel. */
    public static int channel(int pixel, ColorChannel channel) {
        return extractByte(pixel, channel.shift);
    }

    /** The byte (0..255) of a value at a bit position. */
    public static int extractByte(int value, int shift) {
        return (value >>> shift) & 0xFF;
    }

    /** A packed ARGB pixel from its four channels; each is taken as an unsigned byte. */
    public static int argb(int alpha, int red, int green, int blue) {
        return (alpha & 0xFF) << 24 | (red & 0xFF) << 16 | (green & 0xFF) << 8 | (blue & 0xFF);
    }

    /** The image scaled so that its larger side measures {@code size} pixels, keeping its proportions. */
    public static BufferedImage adjust(BufferedImage image, int size) {
        double factor = (double) size / Math.max(image.getWidth(), image.getHeight());
        int width = Math.max(1, (int) Math.round(image.getWidth() * factor));
        int height = Math.max(1, (int) Math.round(image.getHeight() * factor));
        return redraw(image, width, height, BufferedImage.TYPE_INT_ARGB, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
    }

    /** The image drawn at a size on a new image of a type, interpolated as the hint given. */
    static BufferedImage redraw(BufferedImage image, int width, int height, int type, Object interpolation) {
        BufferedImage scaled = new BufferedImage(width, height, type);
        Graphics2D g = scaled.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, interpolation);
        g.drawImage(image, 0, 0, width, height, null);
        g.dispose();
        return scaled;
    }

    /** The size of an image file, read from its header; null when it is no image the program reads. */
    public static Dimension readDimension(File file) {
        try (ImageInputStream in = ImageIO.createImageInputStream(file)) {
            Iterator<javax.imageio.ImageReader> readers = in == null ? null : ImageIO.getImageReaders(in);
            if (readers == null || !readers.hasNext()) {
                return null;
            }
            javax.imageio.ImageReader reader = readers.next();
            try {
                reader.setInput(in);
                return new Dimension(reader.getWidth(0), reader.getHeight(0));
            } finally {
                reader.dispose();
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads an image file.
     *
     * @return the image, or null (logged) when the file holds no image that can be read.
     */
    public static BufferedImage read(File file) {
        try {
            return readFile(file.getPath());
        } catch (IOException e) {
            Log.logger.error("Cannot read image " + file + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * Reads an image file by name.
     *
     * @return the image, or null (logged) when the file holds no image that can be read.
     */
    public static BufferedImage read(String fileName) {
        return read(new File(fileName));
    }

    /**
     * Returns the image as packed ARGB ints (TYPE_INT_ARGB), converting it when it is stored otherwise.
     */
    public static BufferedImage toIntImage(BufferedImage image) {
        return image.getType() == BufferedImage.TYPE_INT_ARGB ? image : ImageFilters.copy(image);
    }

    /**
     * Writes an image in a format, making the file's folder when missing.
     *
     * @return whether the file was written (a failure is logged).
     */
    public static boolean write(BufferedImage image, File file, ImageFormat format) {
        try {
            File folder = file.getAbsoluteFile().getParentFile();
            if (folder != null) {
                folder.mkdirs();
            }
            BufferedImage out = image;
            if (format == ImageFormat.JPG && image.getColorModel().hasAlpha()) {
                out = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
                Graphics2D g = out.createGraphics();
                g.drawImage(image, 0, 0, Color.WHITE, null);
                g.dispose();
            }
            if (!ImageIO.write(out, format.name().toLowerCase(Locale.ROOT), file)) {
                throw new IOException("no writer for " + format);
            }
            return true;
        } catch (IOException e) {
            Log.logger.error("Cannot write image " + file + ": " + e.getMessage());
            return false;
        }
    }

    /** Writes an image in a format to a file by name; see {@link #write(BufferedImage, File, ImageFormat)}. */
    public static boolean write(BufferedImage image, String fileName, ImageFormat format) {
        return write(image, new File(fileName), format);
    }

    /** The image scaled to a size; a side of 0 follows the other, keeping the proportions. */
    public static BufferedImage scale(BufferedImage image, Dimension size) {
        int width = size.width;
        int height = size.height;
        if (width <= 0 && height <= 0) {
            return image;
        }
        if (width <= 0) {
            width = Math.max(1, (int) Math.round((double) image.getWidth() * height / image.getHeight()));
        } else if (height <= 0) {
            height = Math.max(1, (int) Math.round((double) image.getHeight() * width / image.getWidth()));
        }
        return redraw(image, width, height, BufferedImage.TYPE_INT_ARGB, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
    }

    /** Writes an image in the format its file's extension names (JPEG for .jpg/.jpeg, else PNG). */
    public static boolean write(BufferedImage image, File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        return write(image, file, name.endsWith(".jpg") || name.endsWith(".jpeg") ? ImageFormat.JPG : ImageFormat.PNG);
    }

    /** The image scaled (bicubic) to a size, of the source's type. */
    public static BufferedImage resample(BufferedImage image, int width, int height) {
        return resample(image, width, height, 0);
    }

    /**
     * The image scaled (bicubic) to a size.
     *
     * @param type the type of the new image ({@link BufferedImage#TYPE_INT_RGB}, ...), or 0 for the source's
     */
    public static BufferedImage resample(BufferedImage image, int width, int height, int type) {
        int imageType = type != 0 ? type : image.getType() != BufferedImage.TYPE_CUSTOM ? image.getType()
                : image.getColorModel().hasAlpha() ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB;
        return redraw(image, width, height, imageType, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
    }

    /** A copy of a part of the image (the part is clipped to the image). */
    public static BufferedImage crop(BufferedImage image, int x, int y, int width, int height) {
        Rectangle part = new Rectangle(x, y, width, height)
                .intersection(new Rectangle(image.getWidth(), image.getHeight()));
        BufferedImage copy = new BufferedImage(part.width, part.height, image.getType() != BufferedImage.TYPE_CUSTOM
                ? image.getType() : BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = copy.createGraphics();
        g.drawImage(image.getSubimage(part.x, part.y, part.width, part.height), 0, 0, null);
        g.dispose();
        return copy;
    }

    /** The image flipped left to right (a panorama's inside is seen mirrored). */
    public static BufferedImage mirror(BufferedImage image) {
        int width = image.getWidth();
        BufferedImage flipped = new BufferedImage(width, image.getHeight(), image.getType() != BufferedImage.TYPE_CUSTOM
                ? image.getType() : BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = flipped.createGraphics();
        g.drawImage(image, width, 0, -width, image.getHeight(), null);
        g.dispose();
        return flipped;
    }

    /** All the image's pixels as its raster's data elements (for {@code setDataElements}). */
    public static Object getDataElements(BufferedImage image) {
        return image.getRaster().getDataElements(0, 0, image.getWidth(), image.getHeight(), null);
    }
}
