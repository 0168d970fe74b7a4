package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.ImageIcon;

import org.jogamp.java3d.Transform3D;
import org.jogamp.vecmath.Point2d;
import org.jogamp.vecmath.Point3d;

/**
 * Icons from raster images, and edges of the 3D scene drawn on a view's 2D overlay.
 */
public class EdgePainter {

    /**
     * Loads a raster image as an icon scaled to fit a square of the given size.
     *
     * @param url
     *        the image.
     * @param size
     *        side of the square, in pixels.
     *
     * @return the icon; an empty one of that size if the image cannot be read.
     */
    public static ImageIcon load(URL url, int size) {
        BufferedImage image = ImageReader.read(url, size);
        if (image == null) {
            image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        }
        return new ImageIcon(image);
    }

    /** Flag holder left by the obfuscator; the light code needs it non-zero. */
    private static int flags = 1;

    public static int currentFlags() {
        return flags;
    }

    /** @see #drawEdge(Point3d, Point3d, double, Color, RenderContext, Graphics2D, Object) */
    public static void drawEdge(Point3d from, Point3d to, double width, Color color, RenderContext context,
            Graphics2D graphics) {
        drawEdge(from, to, width, color, context, graphics, null);
    }

    /**
     * Draws an edge between two world points as a line over the view, nothing when either point
     * is not in front of the eye.
     *
     * @param width the edge's width in world units (at least one pixel is drawn)
     * @param label a text drawn at the edge's end, or null
     */
    public static void drawEdge(Point3d from, Point3d to, double width, Color color, RenderContext context,
            Graphics2D graphics, Object label) {
        Point2d a = toPixel(from, context);
        Point2d b = toPixel(to, context);
        if (a == null || b == null) {
            return;
        }
        double worldLength = from.distance(to);
        double pixelsPerUnit = worldLength > 0.0 ? a.distance(b) / worldLength : 0.0;
        // the view's overlay graphics (J3DGraphics2D) cannot be copied: restore what is changed
        Color oldColor = graphics.getColor();
        Stroke oldStroke = graphics.getStroke();
        try {
            graphics.setColor(color);
            graphics.setStroke(new BasicStroke((float) Math.max(1.0, width * pixelsPerUnit), BasicStroke.CAP_ROUND,
                    BasicStroke.JOIN_ROUND));
            graphics.drawLine((int) Math.round(a.x), (int) Math.round(a.y), (int) Math.round(b.x),
                    (int) Math.round(b.y));
            if (label != null) {
                graphics.drawString(String.valueOf(label), (float) b.x + 4f, (float) b.y - 4f);
            }
        } finally {
            graphics.setColor(oldColor);
            graphics.setStroke(oldStroke);
        }
    }

    /** The pixel a world point is seen at, or null when it lies behind the eye. */
    private static Point2d toPixel(Point3d world, RenderContext context) {
        Transform3D toPlate = new Transform3D();
        context.getVworldToImagePlate(toPlate);
        Point3d point = new Point3d(world);
        toPlate.transform(point);
        if (context.getProjection() == ProjectionType.PERSPECTIVE) {
            Point3d eye = new Point3d();
            context.getCenterEyeInImagePlate(eye);
            if (point.z >= eye.z) {
                return null;
            }
            double t = eye.z / (eye.z - point.z);
            point.set(eye.x + (point.x - eye.x) * t, eye.y + (point.y - eye.y) * t, 0.0);
        }
        Point2d pixel = new Point2d();
        context.getPixelLocationFromImagePlate(point, pixel);
        return pixel;
    }
}
