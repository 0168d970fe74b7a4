package app.cache;

import org.jogamp.java3d.Texture;

/**
 * A cached Java3D texture.
 */
public class TextureEntry extends CacheValue<Texture> {
}
