package app.cache;

import java.util.concurrent.CompletableFuture;

import org.jogamp.java3d.Texture;

/**
 * Gives a Java3D texture, made when first asked for, to the sinks that subscribe to it.
 */
public interface TextureLoader {

    /**
     * Returns a loader of a texture of its own that shows nothing (one clear pixel).
     *
     * @return the loader.
     */
    static TextureLoader create() {
        return new TextureEntry(null, null);
    }

    /**
     * Records a sink as a user of the texture.
     *
     * @param sink
     *        the receiver of the texture.
     *
     * @return this loader.
     */
    TextureLoader subscribe(ImageSink<? super Texture> sink);

    /**
     * Returns the texture, made in the background when first asked for.
     *
     * @return the texture once made; fails when its image cannot be read.
     */
    CompletableFuture<Texture> load();
}
