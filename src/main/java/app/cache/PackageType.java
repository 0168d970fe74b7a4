package app.cache;

import java.net.URL;
import java.nio.file.Path;

import unnamed.ResourceLocator;

/**
 * The places cached resources are read from.
 */
public enum PackageType {
    /**
     * Resources of the application package: class-path resources.
     */
    APP_PACKAGE {
        @Override
        public URL locate(Path path) {
            return ResourceLocator.getPathResource(path);
        }

        @Override
        public boolean isEmbedded() {
            return true;
        }
    };

    /** The URL of a path in this package. */
    public abstract URL locate(Path path);

    /** Whether the package is part of the program. */
    public abstract boolean isEmbedded();
}
