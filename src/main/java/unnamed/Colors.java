package unnamed;

import app.cache.ImageSink;
import app.cache.TextureLoader;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.concurrent.CompletableFuture;
import org.jogamp.java3d.Texture;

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
    public static final Color NOT_EXISTING = new Color(0, 90, 200);

    /** Text colour of a path that can be written but does not exist yet. */
    public static final Color WARNING = new Color(200, 120, 0);

    /** A texture of a checker pattern, shown in place of a tile's image to debug the tiling. */
    public static final TextureLoader debugPattern = new TextureLoader() {
        private CompletableFuture<Texture> texture;

        @Override
        public TextureLoader subscribe(ImageSink<? super Texture> sink) {
            return this;
        }

        @Override
        public synchronized CompletableFuture<Texture> load() {
            if (texture == null) {
                texture = CompletableFuture.supplyAsync(() -> {
                    BufferedImage image = new BufferedImage(64, 64,
                            BufferedImage.TYPE_INT_RGB);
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

    /** The background of selected table rows. */
    public static final Color selection = new Color(184, 207, 229);

    /** The color made darker by the amount on each channel, not below 0. */
    public static Color shade(Color color, int amount) {
        return new Color(Math.max(color.getRed() - amount, 0), Math.max(color.getGreen() - amount, 0),
                Math.max(color.getBlue() - amount, 0));
    }
}
