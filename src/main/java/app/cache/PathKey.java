package app.cache;

import java.net.URL;
import java.nio.file.Path;
import java.util.Objects;

/**
 * Key of a cached entry read from a package: the package and the path there. Keys of one kind are
 * equal when both are.
 */
abstract class PathKey implements CacheKey {
    final PackageType type;
    final Path path;

    PathKey(PackageType type, Path path) {
        this.type = Objects.requireNonNull(type);
        this.path = Objects.requireNonNull(path);
    }

    /**
     * Returns the URL the entry is read from.
     *
     * @return the URL, or null if there is no such entry.
     */
    URL toUrl() {
        return type.locate(path);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        PathKey k = (PathKey) o;
        return type == k.type && path.equals(k.path);
    }

    @Override
    public int hashCode() {
        return 31 * type.hashCode() + path.hashCode();
    }

    @Override
    public String toString() {
        return type + ":" + path;
    }
}
