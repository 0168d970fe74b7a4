package app.cache;

/**
 * How an image is made into a texture image ({@link Image2}): whether it is scaled smoothly.
 */
public final class TextureOptions {

    /** Smooth (bicubic) scaling. */
    public static final TextureOptions DEFAULT = new TextureOptions(true);

    private final boolean smooth;

    private TextureOptions(boolean smooth) {
        this.smooth = smooth;
    }

    /**
     * Tells whether the image is scaled smoothly (bicubic) rather than by nearest pixel.
     *
     * @return true for smooth scaling.
     */
    public boolean isSmooth() {
        return smooth;
    }
}
