package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import app.cache.BaseCache;
import app.cache.Handle;
import app.cache.Image2;
import app.cache.PackageType;
import app.cache.Page;
import app.cache.TextureOptions;

/**
 * The images of a render job, by kind ({@link Base}): the ones it works on, held in the image
 * cache, and the maps it writes: {@code <item>.<kind>.png} in the {@link RenderJob#workDir} folder
 * beside the item's images, the HQ and optimized maps in its {@code cache} sub-folder.
 */
public class RenderStore {

    private final Book book;
    private final Map<Base, Handle> handles = new HashMap<>();

    public RenderStore(Book book) {
        this.book = book;
    }

    /** The folder the job writes its maps to. */
    public Path getOutputPath() {
        return book.getFile(Base.DEPTH).getParent().resolve(RenderJob.workDir);
    }

    /** The folder of the HQ and optimized maps written last. */
    public Path getCachePath() {
        return getOutputPath().resolve("cache");
    }

    /** The file a kind of map is written to. */
    Path fileOf(Base kind) {
        Path folder = kind == Base.HQ_CACHE || kind == Base.OPTIMIZED_CACHE ? getCachePath() : getOutputPath();
        return folder.resolve(book.getFile(kind).getFileName());
    }

    /** Makes the output and cache folders. */
    public void prepare() {
        try {
            Files.createDirectories(getCachePath());
        } catch (IOException e) {
            Log.logger.error("Can't make " + getCachePath() + ": " + e.getMessage());
        }
    }

    /**
     * Opens a map written before, from its file, in place of the one held.
     *
     * @param kind the kind of map
     * @param mode {@link LoadMode#PRELOAD} drops an image read before, so the file is read again
     * @return its image handle.
     */
    public synchronized Handle open(Base kind, LoadMode mode) {
        Handle handle = BaseCache.registry.get(Page.of(PackageType.FILE, fileOf(kind)));
        if (mode == LoadMode.PRELOAD) {
            handle.dispose();
        }
        put(kind, handle);
        return handle;
    }

    /**
     * Holds an image as a kind, letting the one held before go.
     *
     * @param kind the kind
     * @param handle its image handle, or null to hold none
     */
    public synchronized void put(Base kind, Handle handle) {
        Handle old = handle == null ? handles.remove(kind) : handles.put(kind, handle);
        if (old != null && old != handle) {
            old.detach(this);
        }
        if (handle != null) {
            handle.acquire(this);
        }
    }

    /** The image held as a kind, or null. */
    public synchronized Handle getHandle(Base kind) {
        return handles.get(kind);
    }

    /** The image held as a kind as a map, or null when there is none. */
    public Image2 readMap(Base kind) {
        Handle handle = getHandle(kind);
        return handle == null ? null : Image2.from(handle.getImage(), TextureOptions.DEFAULT);
    }

    /**
     * Writes the maps of a render: the depth map, the HQ and optimized maps (to the cache folder)
     * and the two levels of the bitmap; the HQ and optimized maps are then held from their files.
     *
     * @return false (logged) when a file could not be written.
     */
    public boolean write(Image2 depth, Image2 highQuality, Image2 optimized, BufferedImage secondary, BufferedImage primary) {
        prepare();
        boolean written = ImageWriter.write(depth.getImage(), fileOf(Base.DEPTH).toFile())
                & ImageWriter.write(highQuality.getImage(), fileOf(Base.HQ_CACHE).toFile())
                & ImageWriter.write(optimized.getImage(), fileOf(Base.OPTIMIZED_CACHE).toFile())
                & ImageWriter.write(secondary, fileOf(Base.SECONDARY).toFile())
                & ImageWriter.write(primary, fileOf(Base.PRIMARY).toFile());
        open(Base.HQ_CACHE, LoadMode.PRELOAD);
        open(Base.OPTIMIZED_CACHE, LoadMode.PRELOAD);
        if (!written) {
            Log.logger.error("Not every map of " + book.getFile(Base.DEPTH).getFileName() + " was written to " + getOutputPath());
        }
        return written;
    }

    /** Lets the working images go (the source and depth), keeping the maps read from files. */
    public synchronized void flush() {
        for (Base kind : new Base[] { Base.SOURCE, Base.DEPTH }) {
            Handle handle = handles.remove(kind);
            if (handle != null) {
                handle.detach(this);
                handle.dispose();
            }
        }
    }

    /** Lets every image go. */
    public synchronized void close() {
        for (Handle handle : handles.values()) {
            handle.detach(this);
            handle.dispose();
        }
        handles.clear();
    }
}
