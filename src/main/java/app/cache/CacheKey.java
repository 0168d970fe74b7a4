package app.cache;

/**
 * Key of an entry held by a {@link TypeCache}; keys are compared with equals and hashCode.
 */
public interface CacheKey {
}
