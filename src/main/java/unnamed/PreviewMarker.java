package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import geometry.Point2F;

/**
 * A mark on a previewed image: a cross and a vertical line at a point of the image (in the image's
 * pixels), the direction an imported panorama is turned to.
 */
public class PreviewMarker {

    private final int imageWidth;
    private final int imageHeight;
    private Point2F position;

    /** A marker on an image, at its top left corner until it is placed. */
    public PreviewMarker(BufferedImage image) {
        this.imageWidth = image.getWidth();
        this.imageHeight = image.getHeight();
        this.position = new Point2F(0, 0);
    }

    /** Places the marker at a point of the image (in pixels); points outside are brought inside. */
    public void setPosition(Point2F position) {
        this.position = new Point2F(Math.max(0, Math.min(imageWidth - 1, position.x)),
                Math.max(0, Math.min(imageHeight - 1, position.y)));
    }

    /** Where the marker is on the image, in pixels. */
    public Point2F getPosition() {
        return position;
    }

    /** Where the marker is across the image, from 0 (left edge) to 1 (right edge). */
    public double getFraction() {
        return imageWidth <= 1 ? 0 : position.x / (imageWidth - 1);
    }

    /**
     * Draws the marker over the image drawn at a scale.
     *
     * @param g where the image is drawn
     * @param scale the size of an image pixel on screen
     */
    void paint(Graphics2D g, double scale) {
        int x = (int) Math.round(position.x * scale);
        int y = (int) Math.round(position.y * scale);
        g.setColor(Color.RED);
        g.setStroke(new BasicStroke(1f));
        g.drawLine(x, 0, x, (int) Math.round(imageHeight * scale));
        g.setStroke(new BasicStroke(2f));
        g.drawLine(x - 6, y, x + 6, y);
        g.drawOval(x - 4, y - 4, 8, 8);
    }
}
