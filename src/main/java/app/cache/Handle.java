package app.cache;

import java.awt.image.BufferedImage;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;

import unnamed.ImageWriter;

/**
 * The cached image of a {@link Page}, read when first asked for.
 */
public class Handle extends CacheValue<BufferedImage> {
    private final Page page;

    Handle(Page page) {
        this.page = page;
    }

    /**
     * Returns the page this image belongs to.
     *
     * @return the page.
     */
    Page getPage() {
        return page;
    }

    /**
     * Offers this image to a sink.
     *
     * @param sink
     *        the receiver of the image.
     *
     * @return the image as offered to the sink.
     */
    public PageEvent<BufferedImage> using(ImageSink<? super BufferedImage> sink) {
        touch();
        return new PageEvent<BufferedImage>(this, sink);
    }

    /**
     * Returns the image, reading it on first use.
     *
     * @return the image.
     *
     * @throws IOException
     *         if the image is missing or cannot be read.
     */
    synchronized BufferedImage load() throws IOException {
        BufferedImage image = value;
        if (image == null) {
            URL url = page.toUrl();
            if (url == null) {
                throw new FileNotFoundException("No image at " + page);
            }
            image = ImageWriter.readUrl(url);
            value = image;
        }
        touch();
        return image;
    }

    @Override
    protected String describeValue() {
        BufferedImage image = value;
        return image == null ? "not loaded" : image.getWidth() + "x" + image.getHeight();
    }
}
