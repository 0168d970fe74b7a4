package unnamed;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.event.KeyEvent;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * A text of the {@link ImageEditorDialog}: a click places it, the keys type it (Enter ends it),
 * drawn in the line colour over a box of the fill colour, at the editor's text size.
 */
public class TextShape extends EditorShape {

    private static final FontRenderContext CONTEXT = new FontRenderContext(null, true, true);

    private final StringBuilder text = new StringBuilder();
    private int fontSize;
    private boolean done;

    public TextShape(ImageEditorDialog host) {
        super(host, ToolType.TEXTS);
        fontSize = host.getToolHeight();
    }

    /** A finished text at a point (image pixels) in the colours given. */
    public void configure(String value, Point2D at, Color color, Color background) {
        text.setLength(0);
        text.append(value);
        points.clear();
        points.add(at);
        stroke = color;
        fill = background;
        done = true;
        refresh();
    }

    /** A click places the text (again, while it is typed). */
    @Override
    public void clickAt(Point2D point) {
        if (!done) {
            points.clear();
            points.add(point);
        }
    }

    public void setFontSize(int size) {
        fontSize = size;
    }

    @Override
    public boolean isDone() {
        return done;
    }

    @Override
    public void refresh() {
        Color color = stroke;
        Color background = fill;
        super.refresh();
        if (done) {
            stroke = color;
            fill = background;
        } else {
            fontSize = host.getToolHeight();
        }
    }

    @Override
    public int getCursorType() {
        return Cursor.TEXT_CURSOR;
    }

    /** Types a key into the placed text: Enter ends it, Backspace takes the last character off. */
    public boolean handleKey(KeyEvent event) {
        if (done || points.isEmpty()) {
            return false;
        }
        if (event.getKeyCode() == KeyEvent.VK_ENTER) {
            done = !text.toString().isBlank();
            return true;
        }
        if (event.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
            if (text.length() > 0) {
                text.setLength(text.length() - 1);
            }
            return true;
        }
        char c = event.getKeyChar();
        if (c != KeyEvent.CHAR_UNDEFINED && !Character.isISOControl(c)) {
            text.append(c);
            return true;
        }
        return false;
    }

    private TextLayout layout() {
        String value = text.length() == 0 ? " " : text.toString();
        return new TextLayout(value, new Font(Font.SANS_SERIF, Font.BOLD, fontSize), CONTEXT);
    }

    @Override
    protected Shape createShape() {
        if (points.isEmpty()) {
            return null;
        }
        Rectangle2D bounds = layout().getBounds();
        Point2D at = points.get(0);
        double pad = fontSize / 5.0;
        return new Rectangle2D.Double(at.getX(), at.getY(), bounds.getWidth() + 2 * pad, bounds.getHeight() + 2 * pad);
    }

    @Override
    protected Shape paint(Graphics2D g, AffineTransform transform) {
        Shape target = fillOutline(g, transform, true);
        if (target == null) {
            return null;
        }
        TextLayout layout = layout();
        Rectangle2D bounds = layout.getBounds();
        double pad = fontSize / 5.0;
        Point2D at = points.get(0);
        AffineTransform old = g.getTransform();
        g.transform(transform);
        g.setColor(stroke);
        layout.draw(g, (float) (at.getX() + pad - bounds.getX()), (float) (at.getY() + pad - bounds.getY()));
        g.setTransform(old);
        return target;
    }
}
