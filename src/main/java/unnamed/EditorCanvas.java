package unnamed;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A panel showing an image scaled to fit and centred, or a text while it has none.
 */
public class EditorCanvas extends JPanel {

    private static final long serialVersionUID = 1L;

    private transient BufferedImage image;
    private final String text;

    /**
     * @param image the image shown at first, or null.
     * @param name  the component's name.
     * @param text  the text shown while there is no image (may be empty).
     */
    public EditorCanvas(BufferedImage image, String name, String text) {
        this.image = image;
        this.text = text;
        setName(name);
    }

    /** Shows an image; null shows none. */
    public void setImage(BufferedImage image) {
        this.image = image;
        repaint();
    }

    /** The transform from image pixels to this panel's pixels (identity without an image). */
    public AffineTransform getTransform() {
        if (image == null || image.getWidth() == 0 || image.getHeight() == 0) {
            return new AffineTransform();
        }
        double scale = Math.min(getWidth() / (double) image.getWidth(), getHeight() / (double) image.getHeight());
        AffineTransform transform = new AffineTransform();
        transform.translate((getWidth() - image.getWidth() * scale) / 2, (getHeight() - image.getHeight() * scale) / 2);
        transform.scale(scale, scale);
        return transform;
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g;
        if (image == null) {
            if (text != null && !text.isEmpty()) {
                g2.drawString(text, 10, 20);
            }
            return;
        }
        g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g2.drawImage(image, getTransform(), null);
    }

    /* The mouse over the image, for canvases that draw on it (ToolCanvas): once the canvas is
       shown, its moves and clicks come to these two methods. */

    private boolean mouseForwarded;

    /** The mouse moved over the canvas. */
    public void mouseMoved(MouseEvent e) {
    }

    /** The mouse was clicked on the canvas. */
    public void mouseClicked(MouseEvent e) {
    }

    @Override
    public void addNotify() {
        super.addNotify();
        if (!mouseForwarded) {
            mouseForwarded = true;
            MouseAdapter forward = new MouseAdapter() {
                @Override
                public void mouseMoved(MouseEvent e) {
                    EditorCanvas.this.mouseMoved(e);
                }

                @Override
                public void mouseClicked(MouseEvent e) {
                    EditorCanvas.this.mouseClicked(e);
                }
            };
            addMouseListener(forward);
            addMouseMotionListener(forward);
        }
    }
}
