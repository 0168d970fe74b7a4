package unnamed;

/**
 * Keys of a layer's settings that the layer takes itself and does not keep among its info.
 */
public final class LayerKeys {

    /** The name, the source image, the sphere centre, the top elevation and the title. */
    public static final String[] SKIPPED_KEYS = {"name", "source", "center.x", "center.y", "center.z", "height", "title"};

    private LayerKeys() {
    }
}
