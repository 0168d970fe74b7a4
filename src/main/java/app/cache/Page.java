package app.cache;

import java.net.URL;
import java.nio.file.Path;
import java.util.Objects;
import java.awt.image.BufferedImage;

/**
 * Key of one cached image: where it is read from and its path there.
 */
public final class Page implements CacheKey {
    private final PackageType type;
    private final Path path;

    private Page(PackageType type, Path path) {
        this.type = Objects.requireNonNull(type);
        this.path = Objects.requireNonNull(path);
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
     * Returns the URL the image is read from.
     *
     * @return the URL, or null if there is no such image.
     */
    URL toUrl() {
        return type.locate(path);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Page)) {
            return false;
        }
        Page p = (Page) o;
        return type == p.type && path.equals(p.path);
    }

    @Override
    public int hashCode() {
        return 31 * type.hashCode() + path.hashCode();
    }

    @Override
    public String toString() {
        return type + ":" + path;
    }

    /**
     * The page of an image made in memory: the image is put in the cache under a page of its own
     * (see {@link CacheRegistry#register(java.awt.image.BufferedImage)}).
     */
    public static Page fromImage(BufferedImage image) {
        return BaseCache.registry.register(image).getPage();
    }
}
