package unnamed;

import app.cache.OpenClKey;

/**
 * A layer of a route's point tree.
 */
public class RouteLayer {
    private final OpenClKey key = OpenClKey.next();

    /**
     * Returns the key of this layer's OpenCL data.
     *
     * @return the key, the same for the life of the layer.
     */
    public OpenClKey getKey() {
        return key;
    }
}
