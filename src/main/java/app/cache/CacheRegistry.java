package app.cache;

import java.awt.image.BufferedImage;

import org.jogamp.java3d.Texture;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The program's cache of images, texts, textures and other resources.
 */
public class CacheRegistry extends BaseCache {

    /**
     * Constructs a registry with the default grace period.
     *
     * @param name
     *        name of the registry.
     */
    public CacheRegistry(String name) {
        super(name);
    }

    @Override
    protected void registerTypes() {
        caches.put(String.class, new TypeCache<>(StringKey.class, StringEntry.class));
        caches.put(BufferedImage.class, new TypeCache<>(Page.class, Handle.class));
        caches.put(Texture.class, new TypeCache<>(TextureKey.class, TextureEntry.class));
        caches.put(GenericResource.class, new TypeCache<>(GenericKey.class, ResizeHandler.class));
    }

    /**
     * Returns the cached image of a page; the image is read when first used.
     *
     * @param page
     *        key of the image.
     *
     * @return the image's handle.
     */
    public Handle get(Page page) {
        return getImageMap().computeIfAbsent(page, Handle::new);
    }

    /**
     * Returns the cached text at a location; the text is read when first used.
     *
     * @param location
     *        location of the text.
     *
     * @return the entry of the text.
     */
    public StringEntry load(StringKey location) {
        return getStringMap().computeIfAbsent(location, k -> new StringEntry(this, location));
    }

    /**
     * Returns a fresh entry for a location, not kept by the cache, so its text is read anew.
     *
     * @param location
     *        location of the text.
     *
     * @return the entry.
     */
    public StringEntry open(StringKey location) {
        return new StringEntry(this, location);
    }

    /**
     * Returns the heap the program may use.
     *
     * @return max memory in bytes.
     */
    @Override
    public long getMaxMemory() {
        return Runtime.getRuntime().maxMemory();
    }

    /**
     * Returns the cached texture of a key; the texture is made when first loaded.
     *
     * @param key
     *        key of the texture.
     *
     * @return the entry of the texture.
     */
    public TextureEntry get(TextureKey key) {
        return getTextureMap().computeIfAbsent(key, k -> new TextureEntry(this, k));
    }

    /** Numbers the pages of images held in memory. */
    private final AtomicLong memoryPages = new AtomicLong();

    /**
     * Returns the cached image of a page if there is one.
     *
     * @param page the page
     * @return its image handle, or null when the page is not in the cache.
     */
    public Handle lookup(Page page) {
        return getImageMap().get(page);
    }

    /**
     * Puts an image made in memory into the cache under a new page of its own.
     *
     * @param image the image
     * @return its handle ({@link Handle#getPage()} is its key).
     */
    public Handle register(BufferedImage image) {
        Handle handle = get(Page.of(PackageType.MEMORY, Paths.get("image-" + memoryPages.incrementAndGet())));
        handle.setImage(image);
        return handle;
    }

    /**
     * Returns the cached image of a file; the image is read when first used.
     *
     * @param file the image file
     * @return the image's handle.
     */
    public Handle get(Path file) {
        return get(Page.of(PackageType.FILE, file));
    }

    /** The cached texture of a page's image, for every view (see {@link #get(TextureKey)}). */
    public TextureEntry createTexture(Page page) {
        return get(CacheKey.of(page, CacheScope.ANY));
    }

    /** Has an image read in the background, so that it is loaded when next asked for. */
    public void request(Handle handle) {
        CompletableFuture.runAsync(handle::getImage, executor);
    }
}
