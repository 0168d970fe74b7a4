package resource;

import java.net.URL;
import java.nio.file.Path;

import app.cache.PackageType;

/**
 * The places resources are read from by path.
 */
public enum PathKind implements ResourceKind<Path> {
    /** The resources of the application package: the class path. */
    APP_PACKAGE {
        @Override
        public URL locate(Path path) {
            return PackageType.APP_PACKAGE.locate(path);
        }
    }
}
