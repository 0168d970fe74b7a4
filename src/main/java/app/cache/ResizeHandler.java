package app.cache;

/**
 * A resource of any kind held by the generic cache.
 */
public class ResizeHandler extends CacheValue<Object> {
}
