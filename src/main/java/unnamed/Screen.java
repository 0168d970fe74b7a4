package unnamed;

/**
 * How images are shown and laid out: at their original resolution or in zoom tiles.
 */
public enum Screen {
    ORIG, Z;

    /** The limits of the primary display's 3D views. */
    public static final Limits PRIMARY = new Limits(8192, 4096);

    /** The largest image a display's 3D views take as one texture. */
    public static final class Limits {
        private final int maxWidth;
        private final int maxHeight;

        Limits(int maxWidth, int maxHeight) {
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
        }

        /** @return the widest image, in pixels. */
        public int maxWidth() {
            return maxWidth;
        }

        /** @return the tallest image, in pixels. */
        public int maxHeight() {
            return maxHeight;
        }
    }

    /**
     * The tiling size one step above a panorama of a height (2:1, so its width is twice the
     * height): the first {@link app.cache.Resolution} wider than the image, at least the second and
     * at most the largest. The size one step below it is the largest the image fills.
     */
    public static app.cache.Resolution forHeight(int height) {
        app.cache.Resolution[] sizes = app.cache.Resolution.values();
        for (int i = 1; i < sizes.length; i++) {
            if (sizes[i].getWidth() > 2 * height) {
                return sizes[i];
            }
        }
        return sizes[sizes.length - 1];
    }
}
