package app.cache;

import java.net.URL;
import java.nio.file.Path;

import unnamed.ResourceLocator;
import java.net.MalformedURLException;
import java.nio.file.Files;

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
    },
    /** An image made in memory: there is nothing to read it from. */
    MEMORY {
        @Override
        public URL locate(Path path) {
            return null;
        }

        @Override
        public boolean isEmbedded() {
            return false;
        }
    },
    /** A file on disk, the path read as it is. */
    FILE {
        @Override
        public URL locate(Path path) {
            try {
                return Files.isRegularFile(path) ? path.toUri().toURL() : null;
            } catch (MalformedURLException e) {
                return null;
            }
        }

        @Override
        public boolean isEmbedded() {
            return false;
        }
    };

    /** The URL of a path in this package. */
    public abstract URL locate(Path path);

    /** Whether the package is part of the program. */
    public abstract boolean isEmbedded();
}
