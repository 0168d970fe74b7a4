package unnamed;

/**
 * How images are shown and laid out: at their original resolution or in zoom tiles.
 */
public enum Screen {
    ORIG, Z;

    /** (p8) The limits of the primary display's 3D views. */
    public static final Limits PRIMARY = new Limits(8192, 4096);

    /** (p8) The largest image a display's 3D views take as one texture. */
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
}
