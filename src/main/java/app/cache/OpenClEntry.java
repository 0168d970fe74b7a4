package app.cache;

import com.jogamp.opencl.CLMemory;

import unnamed.RouteLayer;

/**
 * The OpenCL device memory of one route layer; it is released when the cache drops the entry.
 */
public class OpenClEntry extends CacheValue<CLMemory<?>> {
    private final OpenClKey key;

    private OpenClEntry(OpenClKey key) {
        this.key = key;
    }

    /**
     * Creates the entry of a layer, with no device memory yet.
     *
     * @param layer
     *        the layer.
     *
     * @return the entry.
     */
    public static OpenClEntry create(RouteLayer layer) {
        return new OpenClEntry(layer.getKey());
    }

    @Override
    protected void dispose() {
        CLMemory<?> memory = value;
        if (memory != null && !memory.isReleased()) {
            memory.release();
        }
        super.dispose();
    }

    @Override
    protected String describeValue() {
        CLMemory<?> memory = value;
        return key + ", " + (memory == null ? "no device memory" : memory.getCLSize() + " bytes");
    }
}
