package app.cache;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;

import unnamed.Log;
import java.util.concurrent.CompletableFuture;

/**
 * The image of a cached page offered to one sink.
 *
 * @param <T>
 *        type of the values the sink receives.
 */
public final class PageEvent<T> {
    private final Handle handle;
    private final ImageSink<? super T> sink;

    PageEvent(Handle handle, ImageSink<? super T> sink) {
        this.handle = handle;
        this.sink = sink;
    }

    /**
     * Returns the image, reading it if needed.
     *
     * @return the image.
     *
     * @throws IOException
     *         if the image cannot be read or the sink does not take it now.
     */
    public Image toImage() throws IOException {
        return read();
    }

    /**
     * Returns the image, reading it if needed; logs the failure when it cannot be had.
     *
     * @return the image, or null.
     */
    public BufferedImage toBufferedImage() {
        try {
            return read();
        } catch (IOException e) {
            Log.logger.error(e.getMessage());
            return null;
        }
    }

    private BufferedImage read() throws IOException {
        if (!sink.isReady(this)) {
            throw new IOException("Image sink " + sink + " does not take " + handle.getPage() + " now");
        }
        return handle.load();
    }

    /**
     * Reads the image in the background on the cache's worker threads.
     *
     * @return the image, or null when it cannot be read.
     */
    public CompletableFuture<BufferedImage> getFuture() {
        return CompletableFuture.supplyAsync(this::toBufferedImage, BaseCache.executor);
    }
}
