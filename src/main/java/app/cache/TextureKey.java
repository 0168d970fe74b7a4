package app.cache;

/**
 * Key of a cached Java3D texture.
 */
public class TextureKey implements CacheKey {
}
