package app.cache;

/**
 * Key of an entry held by a {@link TypeCache}; keys are compared with equals and hashCode.
 */
public interface CacheKey {

    /**
     * Returns the key of the texture made of a cached image.
     *
     * @param page
     *        key of the image.
     * @param scope
     *        which views may share the texture.
     *
     * @return the key.
     */
    static TextureKey of(Page page, CacheScope scope) {
        return new TextureKey(page, scope);
    }
}
