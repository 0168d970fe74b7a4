package resource;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * Stand-in resources shown where a resource is missing.
 */
public final class Placeholders {

    private static final int SIZE = 16;

    private Placeholders() {
    }

    /** A small image marking a missing one: magenta, crossed out. */
    public static ResourceLoader.Resource missing() {
        return new ResourceLoader.Resource(() -> {
            BufferedImage image = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = image.createGraphics();
            g.setColor(Color.MAGENTA);
            g.fillRect(0, 0, SIZE, SIZE);
            g.setColor(Color.BLACK);
            g.drawLine(0, 0, SIZE - 1, SIZE - 1);
            g.drawLine(0, SIZE - 1, SIZE - 1, 0);
            g.dispose();
            return image;
        }, LoadOptions.from(null));
    }
}
