package app.cache;

import java.awt.image.BufferedImage;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;

import unnamed.ImageWriter;
import unnamed.Log;
import java.awt.image.DataBuffer;
import java.io.UncheckedIOException;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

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

    /* The objects that hold this image (a render job, its store): see acquire/detach. */
    private final Set<Object> owners = Collections.newSetFromMap(new ConcurrentHashMap<>());

    /**
     * Holds this image for an owner and offers it to be read.
     *
     * @param owner the object that holds the image
     * @return the image as offered (its {@link PageEvent#getFuture()} reads it in the background).
     */
    public PageEvent<BufferedImage> acquire(Object owner) {
        owners.add(owner);
        return using(ImageSink.instance());
    }

    /**
     * Lets an owner go; the image stays cached until disposed.
     *
     * @param owner the object that held the image
     */
    public void detach(Object owner) {
        owners.remove(owner);
    }

    /** Drops the image and its owners; a page of a file is read again on next use. */
    @Override
    public void dispose() {
        owners.clear();
        super.dispose();
    }

    /** Whether the image is read (or was given) and not disposed. */
    public boolean isLoaded() {
        return value != null;
    }

    /**
     * Returns the image, reading it on first use.
     *
     * @return the image, or null (logged) if it is missing or cannot be read.
     */
    public BufferedImage getImage() {
        try {
            return load();
        } catch (IOException e) {
            Log.logger.error(e.getMessage());
            return null;
        }
    }

    /** Sets the image of a page held in memory (see {@link CacheRegistry#register}). */
    void setImage(BufferedImage image) {
        value = image;
        touch();
    }

    /** Holds this image for a sink (as {@link #acquire}, without reading it). */
    public void register(ImageSink<?> sink) {
        owners.add(sink);
    }

    /** Lets a sink go (as {@link #detach}). */
    public void unregister(ImageSink<?> sink) {
        detach(sink);
    }

    /** Whether there is an image: read already, or a source to read it from. */
    public boolean isEnabled() {
        return value != null || page.toUrl() != null;
    }

    /**
     * Reads the image into memory now.
     *
     * @return the image, or null when there is not enough memory for it.
     * @throws java.io.UncheckedIOException if it cannot be read
     */
    public BufferedImage allocate() {
        try {
            return load();
        } catch (OutOfMemoryError e) {
            return null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The memory the image takes, in bytes; 0 when it is not read. */
    public long getSize() {
        BufferedImage image = value;
        if (image == null) {
            return 0;
        }
        DataBuffer data = image.getRaster().getDataBuffer();
        return (long) data.getSize() * data.getNumBanks() * DataBuffer.getDataTypeSize(data.getDataType()) / 8;
    }

    /** Drops the image when no one holds it any more; it is read again on next use. */
    public void flush() {
        if (owners.isEmpty()) {
            super.dispose();
        }
    }

    /** An image someone holds is never idle: the cache's sweep keeps it. */
    @Override
    long getLastAccess() {
        return owners.isEmpty() ? super.getLastAccess() : System.currentTimeMillis();
    }

    /** Whether the image can be had: it is loaded, or its source reads as an image. */
    public boolean isValid() {
        if (value != null) {
            return true;
        }
        if (page.toUrl() == null) {
            return false;
        }
        try {
            return load() != null;
        } catch (IOException e) {
            return false;
        }
    }

    /** The image (see {@link #getImage}). */
    public BufferedImage getData() {
        return getImage();
    }

    /** The width of the image in pixels, reading it on first use; 0 when it can't be read. */
    public int getWidth() {
        BufferedImage image = getImage();
        return image == null ? 0 : image.getWidth();
    }
}
