package app.cache;

/**
 * Value held by a {@link TypeCache}: it remembers when it was last used so that idle values can be dropped.
 *
 * @param <T>
 *        type of the value held.
 */
public abstract class CacheValue<T> {
    /**
     * The value held, or null while it is not loaded or after it was dropped.
     */
    protected volatile T value;
    private volatile long lastAccess = System.currentTimeMillis();
    private volatile boolean used = true;

    /**
     * Marks this value as used now.
     */
    void touch() {
        lastAccess = System.currentTimeMillis();
        used = true;
    }

    /**
     * Returns the time of the last use, in milliseconds since the epoch.
     *
     * @return time of the last use.
     */
    long getLastAccess() {
        return lastAccess;
    }

    /**
     * Returns whether this value was used since the previous call, and clears the mark.
     *
     * @return true if used since the previous call.
     */
    boolean takeUsed() {
        boolean u = used;
        used = false;
        return u;
    }

    /**
     * Releases what this value holds; called when the cache drops it.
     */
    protected void dispose() {
        value = null;
    }

    /**
     * Describes the value held, for the cache listings.
     *
     * @return short description of the value.
     */
    protected String describeValue() {
        T v = value;
        return v == null ? "empty" : v.toString();
    }

    @Override
    public String toString() {
        return getClass().getName() + " (" + describeValue() + ", idle "
                + (System.currentTimeMillis() - lastAccess) + " ms)";
    }
}
