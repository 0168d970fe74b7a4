package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 * A shape drawn over the image of the {@link ImageEditorDialog}: placed by clicks (points in image
 * pixels), it follows the cursor until it has all its points, and is drawn with the editor's line
 * width, line colour and fill colour of the time it was drawn (or edited).
 */
public abstract class EditorShape implements PointTool {

    private static final Color HIGHLIGHT = new Color(255, 200, 0);

    protected final ImageEditorDialog host;
    private final ToolType tool;
    /** The points clicked, in image pixels. */
    protected final List<Point2D> points = new ArrayList<>();
    /** Where the cursor is, in image pixels (the next point of an unfinished shape). */
    protected Point2D cursor;
    protected Color stroke;
    protected Color fill;
    protected int width;
    private boolean editing = true;
    private Shape drawn;

    protected EditorShape(ImageEditorDialog host, ToolType tool) {
        this.host = host;
        this.tool = tool;
        refresh();
    }

    /** The outline of the shape in image pixels, or null while it cannot be drawn yet. */
    protected abstract Shape createShape();

    /** Whether all the shape's points are placed. */
    public boolean isDone() {
        return points.size() >= 2;
    }

    public ToolType getTool() {
        return tool;
    }

    public ToolType getToolType() {
        return tool;
    }

    /** Takes the editor's current options while the shape is drawn or edited. */
    public void refresh() {
        if (editing) {
            stroke = host.getStrokeColor();
            fill = host.getFillColor();
            width = host.getToolWidth();
        }
        if (isDone()) {
            editing = false;
        }
    }

    /** Whether the mouse is over the shape drawn last. */
    public boolean isActive() {
        Rectangle2D near = host.getCursorBounds();
        return drawn != null && near != null && drawn.intersects(near);
    }

    /** A finished shape can be picked again (to delete it, or to give it the current options). */
    public boolean isSelectable() {
        return isDone();
    }

    /** The shape is picked: it takes the editor's options again. */
    public void activate() {
        editing = true;
    }

    public int getCursorType() {
        return Cursor.CROSSHAIR_CURSOR;
    }

    @Override
    public void setPoint(Point2D point) {
        cursor = point;
    }

    @Override
    public void clickAt(Point2D point) {
        if (!isDone()) {
            points.add(point);
            cursor = point;
        }
    }

    /** The second corner: the second point clicked, else the cursor. */
    protected Point2D corner() {
        return points.size() > 1 ? points.get(1) : cursor;
    }

    /** Draws the shape on the editor's canvas (image pixels to canvas pixels by the transform). */
    public void draw(Graphics g, AffineTransform transform, boolean highlight) {
        Graphics2D g2 = (Graphics2D) g.create();
        drawn = paint(g2, transform);
        if (highlight && drawn != null) {
            g2.setColor(HIGHLIGHT);
            g2.setStroke(new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1f, new float[] {4f, 4f}, 0f));
            g2.draw(drawn.getBounds2D());
        }
        g2.dispose();
    }

    /** Draws the shape into the saved image. */
    public void render(Graphics g, AffineTransform transform, boolean exported) {
        paint((Graphics2D) g, transform);
    }

    /** Fills and strokes the outline; returns it in the graphics' pixels, or null. */
    protected Shape paint(Graphics2D g, AffineTransform transform) {
        Shape target = fillOutline(g, transform, false);
        if (target == null) {
            return null;
        }
        g.setColor(stroke);
        g.setStroke(new BasicStroke((float) (width * Math.sqrt(Math.abs(transform.getDeterminant()))),
                BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        g.draw(target);
        return target;
    }

    /**
     * Fills the outline (when it has a fill, and its tool shows fills unless {@code always}), antialiased;
     * returns it in the graphics' pixels, or null.
     */
    protected Shape fillOutline(Graphics2D g, AffineTransform transform, boolean always) {
        Shape shape = createShape();
        if (shape == null) {
            return null;
        }
        Shape target = transform.createTransformedShape(shape);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        if (fill != null && (always || tool.showsFill())) {
            g.setColor(fill);
            g.fill(target);
        }
        return target;
    }
}
