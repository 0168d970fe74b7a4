package unnamed;

/**
 * The view's two background colours and its two page sizes (normal and limit).
 */
public class Colors {

    private static final int[] colors = { 0x202020, 0x606060 };
    private static final int[] sizes = { 64, 256 };

    public static int getColor(boolean second) {
        return colors[second ? 1 : 0];
    }

    public static void setColor(boolean second, int rgb) {
        colors[second ? 1 : 0] = rgb;
    }

    public static int sizeFor(boolean limit) {
        return sizes[limit ? 1 : 0];
    }

    public static void setSize(boolean limit, int size) {
        sizes[limit ? 1 : 0] = size;
    }

    /** Text colour of a path that does not exist yet and will be created. */
    public static final java.awt.Color NOT_EXISTING = new java.awt.Color(0, 90, 200);

    /** Text colour of a path that can be written but does not exist yet. */
    public static final java.awt.Color WARNING = new java.awt.Color(200, 120, 0);

    /** A texture of a checker pattern, shown in place of a tile's image to debug the tiling. */
    public static final app.cache.TextureLoader debugPattern = new app.cache.TextureLoader() {
        private java.util.concurrent.CompletableFuture<org.jogamp.java3d.Texture> texture;

        @Override
        public app.cache.TextureLoader subscribe(app.cache.ImageSink<? super org.jogamp.java3d.Texture> sink) {
            return this;
        }

        @Override
        public synchronized java.util.concurrent.CompletableFuture<org.jogamp.java3d.Texture> load() {
            if (texture == null) {
                texture = java.util.concurrent.CompletableFuture.supplyAsync(() -> {
                    java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 64,
                            java.awt.image.BufferedImage.TYPE_INT_RGB);
                    for (int y = 0; y < 64; y++) {
                        for (int x = 0; x < 64; x++) {
                            image.setRGB(x, y, ((x / 8 + y / 8) % 2 == 0) ? 0xff00ff : 0x202020);
                        }
                    }
                    return new org.jogamp.java3d.utils.image.TextureLoader(image).getTexture();
                });
            }
            return texture;
        }
    };

    /** The background of selected table rows (appended by i13). */
    public static final java.awt.Color selection = new java.awt.Color(184, 207, 229);

    /** The color made darker by the amount on each channel, not below 0 (appended by i13). */
    public static java.awt.Color shade(java.awt.Color color, int amount) {
        return new java.awt.Color(Math.max(color.getRed() - amount, 0), Math.max(color.getGreen() - amount, 0),
                Math.max(color.getBlue() - amount, 0));
    }
}
