package app.cache;

import java.nio.file.Path;
import java.awt.image.BufferedImage;

/**
 * Key of one cached image: where it is read from and its path there.
 */
public final class Page extends PathKey {

    private Page(PackageType type, Path path) {
        super(type, path);
    }

    /**
     * Returns the key of the image at a path.
     *
     * @param type
     *        where the image is read from.
     * @param path
     *        path of the image there.
     *
     * @return the key.
     */
    public static Page of(PackageType type, Path path) {
        return new Page(type, path);
    }

    /**
     * The page of an image made in memory: the image is put in the cache under a page of its own
     * (see {@link CacheRegistry#register(java.awt.image.BufferedImage)}).
     */
    public static Page fromImage(BufferedImage image) {
        return BaseCache.registry.register(image).getPage();
    }
}
