package app.cache;

import org.jogamp.java3d.Texture;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A cached Java3D texture.
 */
public class TextureEntry extends CacheValue<Texture> implements TextureLoader {

    /** The key of the texture's image; null for a texture that shows nothing. */
    private final TextureKey key;
    /** The cache the image is read through. */
    private final CacheRegistry registry;
    /** The sinks that use the texture. */
    private final List<ImageSink<? super Texture>> sinks = new CopyOnWriteArrayList<>();
    private CompletableFuture<Texture> future;

    /**
     * Makes the entry of a texture.
     *
     * @param registry
     *        the cache its image is read through, or null with no key.
     * @param key
     *        the key of its image, or null for a texture that shows nothing.
     */
    TextureEntry(CacheRegistry registry, TextureKey key) {
        this.registry = registry;
        this.key = key;
    }

    @Override
    public TextureLoader subscribe(ImageSink<? super Texture> sink) {
        if (!sinks.contains(sink)) {
            sinks.add(sink);
        }
        touch();
        return this;
    }

    @Override
    public synchronized CompletableFuture<Texture> load() {
        touch();
        Texture made = value;
        if (made != null) {
            return CompletableFuture.completedFuture(made);
        }
        if (future == null || future.isCompletedExceptionally()) {
            // a texture that shows nothing is made at once: a shape starts with it
            future = key == null ? CompletableFuture.completedFuture(make())
                    : CompletableFuture.supplyAsync(this::make);
        }
        return future;
    }

    private Texture make() {
        BufferedImage image;
        if (key == null) {
            image = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
        } else {
            try {
                image = registry.get(key.getPage()).load();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        Texture texture = new org.jogamp.java3d.utils.image.TextureLoader(image,
                org.jogamp.java3d.utils.image.TextureLoader.GENERATE_MIPMAP).getTexture();
        texture.setCapability(Texture.ALLOW_ENABLE_WRITE);
        synchronized (this) {
            value = texture;
        }
        return texture;
    }

    @Override
    protected synchronized void dispose() {
        super.dispose();
        future = null;
    }

    @Override
    protected String describeValue() {
        return (key == null ? "clear" : key.toString()) + ", " + sinks.size() + " sinks, "
                + (value == null ? "not made" : "made");
    }

    /** The texture once loaded (as {@link #load}). */
    public CompletableFuture<Texture> toFuture() {
        return load();
    }

    /** The texture, made now when it is not yet (see {@link #load}). */
    public Texture getTexture() {
        return load().join();
    }
}
