package resource;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.function.Supplier;

import unnamed.ImageWriter;
import unnamed.Log;

/**
 * Reads resources (images) from the places a {@link ResourceKind} names.
 */
public final class ResourceLoader {

    public static final ResourceLoader INSTANCE = new ResourceLoader();

    private ResourceLoader() {
    }

    /** The resource a key names in a place; it is read when asked for. */
    public <T> Resource load(ResourceKind<T> kind, T key) {
        return new Resource(() -> {
            URL url = kind.locate(key);
            if (url == null) {
                return null;
            }
            try {
                return ImageWriter.readUrl(url);
            } catch (IOException e) {
                Log.logger.debug(Log.stackTrace(e));
                return null;
            }
        }, LoadOptions.from(null));
    }

    /**
     * A resource to read, with the options it is prepared with.
     */
    public static final class Resource {

        private final Supplier<BufferedImage> reader;
        private final LoadOptions options;

        Resource(Supplier<BufferedImage> reader, LoadOptions options) {
            this.reader = reader;
            this.options = options;
        }

        /** The same resource prepared with other options. */
        public Resource with(LoadOptions options) {
            return new Resource(reader, options);
        }

        /** The resource as an image, or null when it is missing or not an image. */
        public BufferedImage toImage() {
            return options.apply(reader.get());
        }
    }
}
