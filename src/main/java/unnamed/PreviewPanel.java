package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Shows an image scaled to the panel's width (the image an import brings in) with its
 * {@link PreviewMarker}s over it; a text stands in its place while there is no image.
 */
public class PreviewPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    private BufferedImage image;
    private final String emptyText;
    private final Map<Integer, PreviewMarker> markers = new TreeMap<>();

    /**
     * @param image the bytes of the image shown first (see {@link ByteCodec}), or null
     * @param title the title of the panel's border; none when empty
     * @param emptyText what is shown without an image
     * @param background the colour behind the image
     */
    public PreviewPanel(byte[] image, String title, String emptyText, Color background) {
        this.image = ByteCodec.decode(image);
        this.emptyText = emptyText;
        setBackground(background);
        if (title != null && !title.isEmpty()) {
            setBorder(BorderFactory.createTitledBorder(title));
        }
    }

    /** Shows another image (its bytes, see {@link ByteCodec}); null shows none. */
    public void setImage(byte[] bytes) {
        image = ByteCodec.decode(bytes);
        repaint();
    }

    /** The image shown, or null. */
    public BufferedImage getImage() {
        return image;
    }

    /**
     * Puts a marker over the image.
     *
     * @param index the marker's place (a marker at the same place is replaced)
     * @param marker the marker
     * @param repaint whether the panel is drawn again now
     */
    public void addMarker(int index, PreviewMarker marker, boolean repaint) {
        markers.put(index, marker);
        if (repaint) {
            repaint();
        }
    }

    /** Takes every marker off. */
    public void clearMarkers() {
        markers.clear();
        repaint();
    }

    /** The size of an image pixel on screen: the image fills the panel's width, or its height if that is smaller. */
    public double getScale() {
        if (image == null) {
            return 1;
        }
        return Math.min((double) getWidth() / image.getWidth(), (double) getHeight() / image.getHeight());
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            if (image == null) {
                g2.setColor(Color.WHITE);
                int width = g2.getFontMetrics().stringWidth(emptyText);
                g2.drawString(emptyText, (getWidth() - width) / 2, getHeight() / 2);
                return;
            }
            double scale = getScale();
            g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g2.drawImage(image, 0, 0, (int) Math.round(image.getWidth() * scale),
                    (int) Math.round(image.getHeight() * scale), null);
            for (PreviewMarker marker : markers.values()) {
                marker.paint(g2, scale);
            }
        } finally {
            g2.dispose();
        }
    }
}
