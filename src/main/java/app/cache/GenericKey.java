package app.cache;

/**
 * Key of a resource of any kind in the generic cache.
 *
 * @param <K>
 *        type of the resource.
 */
public class GenericKey<K> implements CacheKey {
}
