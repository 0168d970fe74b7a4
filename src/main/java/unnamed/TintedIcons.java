package unnamed;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.Locale;

import javax.swing.ImageIcon;

/**
 * Icons from SVG or raster images at a size, optionally tinted with one colour.
 */
public class TintedIcons {

    private TintedIcons() {
    }

    /**
     * Loads an icon at a size; an SVG image is rendered at that size.
     *
     * @param url
     *        the image.
     * @param size
     *        side of the icon, in pixels.
     * @param colour
     *        colour that replaces the image's colours (its shape is kept), or null for none.
     *
     * @return the icon; an empty one of that size if the image cannot be read.
     */
    public static ImageIcon load(URL url, int size, Color colour) {
        BufferedImage image = null;
        if (url == null) {
            Log.logger.error("No icon image to load");
        } else if (url.getPath().toLowerCase(Locale.ROOT).endsWith(".svg")) {
            image = SvgRenderer.renderSvg(url, size);
        } else {
            image = ImageReader.read(url, size);
        }
        if (image == null) {
            return new ImageIcon(new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB));
        }
        if (colour != null) {
            Graphics2D g = image.createGraphics();
            g.setComposite(AlphaComposite.SrcAtop);
            g.setColor(colour);
            g.fillRect(0, 0, image.getWidth(), image.getHeight());
            g.dispose();
        }
        return new ImageIcon(image);
    }
}
