package app.cache;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Path;
import java.util.Objects;

/**
 * Key of a cached text: the package it is read from and its path there.
 */
public final class StringKey implements CacheKey {
    private final PackageType scope;
    private final Path path;

    private StringKey(PackageType scope, Path path) {
        this.scope = Objects.requireNonNull(scope);
        this.path = Objects.requireNonNull(path);
    }

    /**
     * Returns the location of a text.
     *
     * @param scope
     *        where the text is read from.
     * @param path
     *        path of the text there.
     *
     * @return the location.
     */
    public static StringKey of(PackageType scope, Path path) {
        return new StringKey(scope, path);
    }

    /**
     * Returns whether the text ships inside the program, so the cached text stays valid.
     *
     * @return true for a text inside the program.
     */
    public boolean isEmbedded() {
        return scope.isEmbedded();
    }

    /** Opens the stream the text is read from. */
    public InputStream stream() throws IOException {
        URL url = scope.locate(path);
        if (url == null) {
            throw new FileNotFoundException("No resource at " + this);
        }
        return url.openStream();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StringKey)) {
            return false;
        }
        StringKey l = (StringKey) o;
        return scope.equals(l.scope) && path.equals(l.path);
    }

    @Override
    public int hashCode() {
        return 31 * scope.hashCode() + path.hashCode();
    }

    @Override
    public String toString() {
        return scope + ":" + path;
    }
}
