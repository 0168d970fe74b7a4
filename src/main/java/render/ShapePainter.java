package render;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.TexturePaint;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Objects;

import org.apache.logging.log4j.Level;

import annotations.NotNull;
import unnamed.AppContext;
import unnamed.CollectionUtil;
import unnamed.EdgePainter;
import unnamed.Log;

/**
 * Helper for drawing shapes onto a component, choosing paints depending on
 * whether the mouse is over the shape.
 */
public class ShapePainter implements AutoCloseable {

    private Graphics2D graphics;
    @NotNull
    private MatchingUtils component;
    private Paint hoverPaint;
    private Paint selectedPaint;
    private Paint defaultPaint;
    private Worker label;
    private Paint savedPaint;
    private AffineTransform savedTransform;
    private final Deque<AffineTransform> transforms = new ArrayDeque<>();

    private static final String[] strings;

    // Decodes the obfuscated message strings.
    static {
        String[] decoded = new String[2];
        int count = 0;
        String packed = "\u001d\u000f*H\u001b\u0011~9\u0008!\r\u0016\n39\u0006&\u0006\u000c\u001bwi\u0008!H\u0011\r3;\u0002>\u001d\u0011\u000cv--\u001d\u000f*H\u001b\u000ba;\u0002!\u001cX\na(\u0009<\u000e\u0017\u000c~(\u0013&\u0007\u0016^p(\u0009!\u0007\u000c^q,G&\u0006\u000e\u001ba=\u0002+";
        int packedLength = packed.length();
        char partLength = '\u0024';
        int position = -1;
        while (true) {
            position++;
            char[] chars = packed.substring(position, position + partLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 67;
                        break;
                    case 1:
                        mask = 109;
                        break;
                    case 2:
                        mask = 69;
                        break;
                    case 3:
                        mask = 98;
                        break;
                    case 4:
                        mask = 114;
                        break;
                    case 5:
                        mask = 116;
                        break;
                    default:
                        mask = 25;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (10 ^ mask));
            } while (++index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((position += partLength) < packedLength) {
                partLength = packed.charAt(position);
                continue;
            }
            break;
        }
        strings = decoded;
    }

    /**
     * Create a painter that will draw onto the passed graphics. If the
     * component is an {@link AppContext} instance, the cursor will be changed
     * when the mouse is over a painted shape.
     *
     * @param g The graphics context
     * @param component The component being drawn on
     */
    public ShapePainter(Graphics2D g, @NotNull MatchingUtils component) {
        setGraphics(g);
        setComponent(component);
    }

    /**
     * Gets the current transformation to apply to coordinates during
     * hit-testing and drawing.
     *
     * @return The current transformation, which will never be null, but may be identity
     */
    AffineTransform currentTransform() {
        return CollectionUtil.isEmpty(transforms) ? identityTransform() : transforms.peek();
    }

    /**
     * Gets the inverse of the current transformation.
     *
     * @return The current transformation's inverse, or the current
     * transformation itself if it cannot be inverted
     */
    AffineTransform inverseTransform() {
        // We must not modify the transformation we get from here.
        AffineTransform curr = currentTransform();
        try {
            return curr.createInverse();
        } catch (NoninvertibleTransformException ex) {
            Log.LOGGER.printf(Level.WARN, strings[1]);
        }
        return curr;
    }

    public final void setComponent(@NotNull MatchingUtils component) {
        Objects.requireNonNull(component, strings[0]);
        this.component = component;
    }

    public final void setGraphics(Graphics2D g) {
        restoreState();
        if (g != null) {
            this.graphics = g;
            this.savedPaint = g.getPaint();
            this.savedTransform = g.getTransform();
        }
    }

    /**
     * Determine if this painter is able to be used right now.
     *
     * @return true if it can be called
     */
    public boolean hasGraphics() {
        return graphics != null;
    }

    /**
     * Convenience method to paint a rectangle given in model coordinates.
     *
     * @return true if the mouse is over the rectangle
     */
    public boolean drawRect(int x, int y, int w, int h) {
        return paintShape(EdgePainter.createRect(x, y, w, h), true);
    }

    /**
     * Paint a shape with the current paint (and perform hit testing).
     *
     * @param toPaint The thing to draw
     * @param transformed Whether or not to apply the current transformation to the shape
     * @return true if the mouse is over the shape
     */
    public boolean paintShape(Shape toPaint, boolean transformed) {
        if (transformed) {
            toPaint = currentTransform().createTransformedShape(toPaint);
        }
        boolean hit = isHit(toPaint);
        fillShape(toPaint, hit);
        drawOutline(toPaint, hit);
        if (hit) {
            drawLabel(toPaint);
            if (component instanceof AppContext) {
                AppContext uic = (AppContext) component;
                uic.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            }
        }
        return hit;
    }

    private void drawLabel(Shape shape) {
        if (this.label != null) {
            graphics.setFont(this.label.getTheme().getFont());
            Rectangle bounds = shape.getBounds();
            drawLabelBox(bounds);
            graphics.setColor(label.colorFor(DistortionModel.TEXT));
            graphics.drawString(label.getText(), bounds.x + bounds.width, bounds.height + bounds.y);
        }
    }

    private void drawLabelBox(Rectangle rect) {
        FontMetrics fm = graphics.getFontMetrics();
        int x = rect.x + rect.width - 1;
        int y = rect.y + rect.height - fm.getHeight();
        int w = fm.stringWidth(label.getText()) + 2;
        int h = (int) (fm.getHeight() * 1.4);

        int round = 10;
        graphics.setColor(label.colorFor(DistortionModel.BACKGROUND));
        graphics.fillRoundRect(x, y, w, h, round, round);
        graphics.setColor(label.colorFor(DistortionModel.FOREGROUND));
        graphics.setStroke(new BasicStroke(1));
        graphics.drawRoundRect(x - 1, y - 1, w + 1, h + 1, round, round);
    }

    private void drawOutline(Shape toPaint, boolean hover) {
        Stroke stroke = strokeFor(hover);
        if (stroke != null) {
            graphics.setColor(Color.black);
            graphics.setStroke(stroke);
            graphics.draw(toPaint);
        }
    }

    private Stroke strokeFor(boolean hover) {
        if (!hover) {
            return null;
        }
        if (component.isMousePressed()) {
            return null;
        }
        return null;
    }

    private void fillShape(Shape toPaint, boolean hover) {
        String[] names = ClassNames.names();
        Paint paint = paintFor(hover);
        if (paint != null) {
            graphics.setPaint(paint);
            ImagePaint nue = toImagePaint(paint);
            if (nue != null) {
                Rectangle r = toPaint.getBounds();
                TexturePaint tp = new TexturePaint(nue.getImage(), r);
                graphics.drawImage(tp.getImage(), r.x, r.y, null);
                if (names != null) {
                    return;
                }
            }
            graphics.fill(toPaint);
        }
    }

    private ImagePaint toImagePaint(@NotNull Paint paint) {
        if (paint instanceof ImagePaint) {
            return (ImagePaint) paint;
        }
        if (paint instanceof Indexer) {
            Indexer indexer = (Indexer) paint;
            return toImagePaint(indexer.currentPaint());
        }
        return null;
    }

    /**
     * Determine if the mouse cursor lies within the passed shape.
     *
     * @param shape A shape
     * @return true if the mouse position is known and the shape contains it
     */
    public boolean isHit(Shape shape) {
        Point2D pt = component.mousePosition();
        return pt == null ? false : shape.contains(pt);

    }

    private Paint paintFor(boolean hover) {
        if (!hover) {
            return defaultPaint;
        }
        if (component.isMousePressed()) {
            return selectedPaint;
        }
        return hoverPaint;
    }

    @Override
    public void close() {
        restoreState();
        this.component = null;
    }

    private void restoreState() {
        if (graphics == null) {
            return;
        }
        graphics.setPaint(savedPaint);
        graphics.setTransform(savedTransform);
        this.graphics = null;
    }

    /**
     * Create a new identity transform (untransformed coordinate space)
     *
     * @return an AffineTransform
     */
    private AffineTransform identityTransform() {
        AffineTransform xform = new AffineTransform();
        xform.setToIdentity();
        return xform;
    }

    /**
     * Set the paints to use, replacing the old ones.
     *
     * @param clean The paint used when the mouse is elsewhere
     * @param hover The paint used when the mouse is over the shape
     * @param selected The paint used when the mouse is over the shape and pressed
     */
    public void setPaints(Paint clean, Paint hover, Paint selected) {
        this.hoverPaint = hover;
        this.selectedPaint = selected;
        this.defaultPaint = clean;
    }

    private void setLabel(Worker label) {
        this.label = label;
    }

    /**
     * Convenience method equivalent to calling {@link #setPaints} with the same color three times.
     *
     * @param clean The paint that will be used in every state
     */
    public void setSolidColor(Color clean) {
        setPaints(clean, clean, clean);
    }

    /**
     * Pushes a translation to the origin of the passed shape's bounds.
     * Translations are cumulative.
     *
     * @param shape The shape whose bounds give the translation
     * @return The pushed transformation
     */
    public AffineTransform pushTranslation(Shape shape) {
        AffineTransform curr = currentTransform();
        Rectangle r = shape.getBounds();
        AffineTransform nue = AffineTransform.getTranslateInstance(curr.getTranslateX() + r.getX(), curr.getTranslateY() + r.getY());
        transforms.push(nue);
        return nue;
    }

    public void popTransform() {
        transforms.pop();
    }

    protected void drawWith(ClassNames brush, Dimension cellSize) {
        if (brush.isEnabled()) {
            drawWith(brush, brush.shapeFor(cellSize), true);
        }
    }

    void drawWith(ClassNames brush, Shape shape, boolean push) {
        if (brush.isEnabled()) {
            setPaints(brush.getDefaultPaint(), brush.getHoverPaint(), brush.getSelectedPaint());
            setLabel(brush.getLabel());
            paintShape(shape, push);
        }
    }

    /**
     * Get the size of the component being drawn on.
     *
     * @return The component's size
     */
    public Dimension getSize() {
        return component.getSize();
    }

    /**
     * Get the brush's shape for the current size, transformed into drawable coordinates.
     *
     * @param brush The brush
     * @return The transformed shape
     */
    public Shape transformShape(ClassNames brush) {
        return currentTransform().createTransformedShape(brush.shapeFor(getSize()));
    }
}
