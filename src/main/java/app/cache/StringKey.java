package app.cache;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Path;

/**
 * Key of a cached text: the package it is read from and its path there.
 */
public final class StringKey extends PathKey {

    private StringKey(PackageType scope, Path path) {
        super(scope, path);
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
        return type.isEmbedded();
    }

    /** Opens the stream the text is read from. */
    public InputStream stream() throws IOException {
        URL url = toUrl();
        if (url == null) {
            throw new FileNotFoundException("No resource at " + this);
        }
        return url.openStream();
    }
}
