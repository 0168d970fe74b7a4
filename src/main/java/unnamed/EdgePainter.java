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
import java.awt.Composite;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.Locale;
import org.jogamp.vecmath.Point2f;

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

    /** The rectangle with its top left corner at (x, y). */
    public static java.awt.Shape createRect(int x, int y, int w, int h) {
        return new Rectangle(x, y, w, h);
    }

    /**
     * A point as text, "x y z" with its coordinates in a reference configuration's frame, given to
     * the number of decimals the settings name ({@code "decimals"}, 3 by default).
     *
     * @param reference the configuration whose coordinates are shown, or null for world coordinates
     * @param settings the display settings, or null for the defaults
     */
    public static String describe(Point3d point, Config reference, Settings2 settings) {
        Point3d p = reference != null ? reference.toPoint(point, true) : new Point3d(point);
        int decimals = settings != null ? settings.getInt("decimals", 3) : 3;
        String pattern = "%." + decimals + "f";
        return String.format(Locale.US, pattern + " " + pattern + " " + pattern, p.x, p.y, p.z);
    }

    /**
     * Fills a rectangle of the schedule chart and outlines it, and tells whether the mouse is on it.
     *
     * @param screen whether the chart is on the screen; printed charts are painted but never hit
     * @param mouse the mouse position, or null
     * @param corner the rectangle's top left corner
     * @param width the rectangle's width
     * @param height the rectangle's height
     * @param style how the rectangle is drawn
     * @param fill the fill colour
     * @param outline the outline colour
     * @param fillStroke the stroke while filling (unused by fills), or null
     * @param outlineStroke the outline's stroke, or null for none
     * @param fillComposite the composite of the fill, or null for the graphics' own
     * @param outlineComposite the composite of the outline, or null for the graphics' own
     * @return true when the mouse is on the rectangle
     */
    public static boolean fillEdge(boolean screen, Point2f mouse, Graphics2D g, Point2d corner, int width,
            int height, FillStyle style, Color fill, Color outline, Stroke fillStroke, BasicStroke outlineStroke,
            Composite fillComposite, Composite outlineComposite) {
        Rectangle2D area = new Rectangle2D.Double(corner.x, corner.y, width, height);
        Composite oldComposite = g.getComposite();
        Stroke oldStroke = g.getStroke();
        Color oldColor = g.getColor();
        try {
            if (style == FillStyle.FILLED && fill != null) {
                g.setComposite(fillComposite != null ? fillComposite : oldComposite);
                g.setStroke(fillStroke != null ? fillStroke : oldStroke);
                g.setColor(fill);
                g.fill(area);
            }
            if (outline != null && outlineStroke != null) {
                g.setComposite(outlineComposite != null ? outlineComposite : oldComposite);
                g.setStroke(outlineStroke);
                g.setColor(outline);
                g.draw(area);
            }
        } finally {
            g.setComposite(oldComposite);
            g.setStroke(oldStroke);
            g.setColor(oldColor);
        }
        return screen && mouse != null && area.contains(mouse.x, mouse.y);
    }

    /** Draws a line in a colour, with a stroke and a composite (null for the graphics' own). */
    public static void drawLine(Graphics2D g, Point2d from, Point2d to, Color color, Stroke stroke, Composite composite) {
        Composite oldComposite = g.getComposite();
        Stroke oldStroke = g.getStroke();
        Color oldColor = g.getColor();
        try {
            if (composite != null) {
                g.setComposite(composite);
            }
            if (stroke != null) {
                g.setStroke(stroke);
            }
            g.setColor(color);
            g.draw(new Line2D.Double(from.x, from.y, to.x, to.y));
        } finally {
            g.setComposite(oldComposite);
            g.setStroke(oldStroke);
            g.setColor(oldColor);
        }
    }

    /** The height, in pixels, of a text's glyphs in a font: what centres it on a line. */
    public static float measureText(Graphics2D g, String text, Font font) {
        return (float) font.createGlyphVector(g.getFontRenderContext(), text).getVisualBounds().getHeight();
    }

    /**
     * Draws a text with its baseline starting at a point.
     *
     * @param outlined whether the glyphs get an outline
     * @param color the text's colour
     * @param outlineColor the outline's colour
     * @param outlineWidth the outline's width
     * @param angle the text's rotation about its start, in degrees
     * @param transform the transform the point is given in
     */
    public static void drawText(Graphics2D g, String text, Point2d position, Font font, boolean outlined, Color color,
            Color outlineColor, float outlineWidth, float angle, AffineTransform transform) {
        AffineTransform oldTransform = g.getTransform();
        Stroke oldStroke = g.getStroke();
        Color oldColor = g.getColor();
        try {
            if (transform != null) {
                g.transform(transform);
            }
            g.translate(position.x, position.y);
            g.rotate(Math.toRadians(angle));
            java.awt.Shape glyphs = font.createGlyphVector(g.getFontRenderContext(), text).getOutline();
            g.setColor(color);
            g.fill(glyphs);
            if (outlined) {
                g.setColor(outlineColor);
                g.setStroke(new BasicStroke(outlineWidth));
                g.draw(glyphs);
            }
        } finally {
            g.setTransform(oldTransform);
            g.setStroke(oldStroke);
            g.setColor(oldColor);
        }
    }

    /**
     * Draws a square marker at a point of the view.
     *
     * @param size its side in pixels
     * @param fill the inside colour, or null
     * @param outline the edge colour, or null
     * @param filled whether the inside is filled
     * @param outlined whether the edge is drawn
     * @param composite how it is blended, or null
     */
    public static void drawMarker(Point3d point, int size, RenderContext context, Graphics2D g, Color fill,
            Color outline, boolean filled, boolean outlined, Composite composite) {
        Point2d p = context.projectPoint(point);
        if (p == null) {
            return;
        }
        Composite old = g.getComposite();
        if (composite != null) {
            g.setComposite(composite);
        }
        int x = (int) Math.round(p.x - size / 2.0);
        int y = (int) Math.round(p.y - size / 2.0);
        if (filled && fill != null) {
            g.setColor(fill);
            g.fillRect(x, y, size, size);
        }
        if (outlined && outline != null) {
            g.setColor(outline);
            g.drawRect(x, y, size, size);
        }
        g.setComposite(old);
    }

    /** A point as text in the units shown ("x, y, z" with the unit's symbol); in a frame when one is given. */
    public static String formatPoint(Point3d point, Config frame, UnitSettings units) {
        Point3d p = frame == null ? point : frame.toPoint(point, true);
        return units.format(p.x) + ", " + units.format(p.y) + ", " + units.format(p.z);
    }

    /**
     * Draws a text label next to a point of the view.
     *
     * @param background the box behind the text, or null for none
     * @param foreground the text colour, or null for white
     * @param dx added to the label's x, in pixels
     * @param dy added to its y
     * @param margin the space between the point and the label
     * @param font the font, or null for the graphics' own
     * @param outlined whether the text is outlined
     */
    public static void drawLabel(Point3d point, String text, boolean above, boolean right, Color background,
            Color foreground, int dx, int dy, int margin, Font font, RenderContext context, Graphics2D g,
            boolean outlined) {
        Point2d p = context.projectPoint(point);
        if (p == null || text == null) {
            return;
        }
        if (font != null) {
            g.setFont(font);
        }
        FontMetrics metrics = g.getFontMetrics();
        int w = metrics.stringWidth(text);
        int x = (int) p.x + dx + (right ? margin : -margin - w);
        int y = (int) p.y + dy + (above ? -margin : margin + metrics.getAscent());
        if (background != null) {
            g.setColor(background);
            g.fillRect(x - 2, y - metrics.getAscent() - 1, w + 4, metrics.getHeight() + 2);
        }
        if (outlined) {
            g.setColor(Color.BLACK);
            g.drawString(text, x + 1, y + 1);
        }
        g.setColor(foreground != null ? foreground : Color.WHITE);
        g.drawString(text, x, y);
    }

    /** An image at a URL scaled to a size (the same as {@link #load(URL, int)}). */
    public static ImageIcon scaledIcon(URL url, int size) {
        return load(url, size);
    }

    /** Draws a highlight ring (and fill, when given) of a size around a world point. */
    public static void drawHighlight(Point3d point, Color fill, int size, Color outline, RenderContext context,
            Graphics2D g) {
        if (point != null) {
            drawMarker(point, size, context, g, fill, outline, fill != null, true, null);
        }
    }

    // ----

    /**
     * Draws a vertex marker: a square ({@link MarkerShape#SMALL}) or a circle ({@link MarkerShape#LARGE})
     * {@code size} pixels wide.
     */
    public static void drawVertex(Point3d point, int size, RenderContext context, Graphics2D g, Color fill,
            Color outline, boolean filled, boolean outlined, MarkerShape shape) {
        if (shape != MarkerShape.LARGE) {
            drawMarker(point, size, context, g, fill, outline, filled, outlined, null);
            return;
        }
        Point2d p = context.projectPoint(point);
        if (p == null) {
            return;
        }
        int x = (int) Math.round(p.x - size / 2.0);
        int y = (int) Math.round(p.y - size / 2.0);
        Color old = g.getColor();
        if (filled && fill != null) {
            g.setColor(fill);
            g.fillOval(x, y, size, size);
        }
        if (outlined && outline != null) {
            g.setColor(outline);
            g.drawOval(x, y, size, size);
        }
        g.setColor(old);
    }

    /** Draws a marker of the application's size at a point: its outline, filled when a fill colour is given. */
    public static void drawMarker(Point3d point, Color fill, int size, Color outline, RenderContext context, Graphics2D g) {
        if (point == null) {
            return;
        }
        drawMarker(point, size, context, g, fill, outline, fill != null, outline != null, null);
    }
}
