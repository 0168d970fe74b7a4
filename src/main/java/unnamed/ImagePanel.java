/*
 * Shows one image from a URL, drawn at natural size at the panel's top-left corner. setSource
 * records the URL, fetches the image through a static per-URL cache shared by every panel, then
 * repaints. A null source, or a non-null guard array from AppContext, leaves no image, so nothing
 * is drawn.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;

public class ImagePanel extends JPanel {
    private Image image = null;
    public int iconWidth = 32;
    public int iconHeight = 32;
    public int iconSpacing = 3;
    private URL source;

    public URL getSource() {
        return source;
    }

    public ImagePanel(URL source) {
        super();
        setOpaque(true);
        setSource(source);
    }

    public void setSource(URL source) {
        Guard[] thisFrameState = AppContext.getGuards();
        this.source = source;
        if (source != null) {
            image = loadImage(source);
            // The URL stays stored even when the image is dropped here.
            if (thisFrameState != null) {
                image = null;
            }
        } else {
            image = null;
        }
        repaint();
    }

    /**
     * Each URL gets one Toolkit image, reused by later panels with the same URL.
     */
    protected static Image loadImage(URL source) {
        Image image = imageCache.get(source);
        if (image == null) {
            image = Toolkit.getDefaultToolkit().createImage(source);
            imageCache.put(source, image);
        }
        return image;
    }

    private static final Map<URL, Image> imageCache = new HashMap<URL, Image>();

    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (image != null) {
            // Passing this panel as the observer repaints it while the image is still loading.
            g.drawImage(image, 0, 0, this);
        }
    }
}
