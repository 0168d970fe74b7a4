package app.cache;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Key of the OpenCL data of one route layer.
 */
public final class OpenClKey implements CacheKey {
    private static final AtomicLong last = new AtomicLong();
    private final long id;

    private OpenClKey(long id) {
        this.id = id;
    }

    /**
     * Returns a key no other layer has.
     *
     * @return a new key.
     */
    public static OpenClKey next() {
        return new OpenClKey(last.incrementAndGet());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof OpenClKey && ((OpenClKey) o).id == id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }

    @Override
    public String toString() {
        return "layer " + id;
    }
}
