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
    public Page getPage() {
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

    /* (p8) The objects that hold this image (a render job, its store): see acquire/detach. */
    private final java.util.Set<Object> owners = java.util.Collections.newSetFromMap(new java.util.concurrent.ConcurrentHashMap<>());

    /**
     * (p8) Holds this image for an owner and offers it to be read.
     *
     * @param owner the object that holds the image
     * @return the image as offered (its {@link PageEvent#getFuture()} reads it in the background).
     */
    public PageEvent<BufferedImage> acquire(Object owner) {
        owners.add(owner);
        return using(ImageSink.instance());
    }

    /**
     * (p8) Lets an owner go; the image stays cached until disposed.
     *
     * @param owner the object that held the image
     */
    public void detach(Object owner) {
        owners.remove(owner);
    }

    /** (p8) Drops the image and its owners; a page of a file is read again on next use. */
    @Override
    public void dispose() {
        owners.clear();
        super.dispose();
    }

    /** (p8) Whether the image is read (or was given) and not disposed. */
    public boolean isLoaded() {
        return value != null;
    }

    /**
     * (p8) Returns the image, reading it on first use.
     *
     * @return the image, or null (logged) if it is missing or cannot be read.
     */
    public BufferedImage getImage() {
        try {
            return load();
        } catch (IOException e) {
            unnamed.Log.logger.error(e.getMessage());
            return null;
        }
    }

    /** (p8) Sets the image of a page held in memory (see {@link CacheRegistry#register}). */
    void setImage(BufferedImage image) {
        value = image;
        touch();
    }
}
