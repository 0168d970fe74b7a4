package render;

import java.awt.Dimension;
import java.awt.Paint;
import java.awt.Shape;

/**
 * A brush: something painted as a shape with three paints — one while the mouse is elsewhere
 * (primary), one while it is over the shape (secondary) and one while it is pressed there
 * (tertiary) — and an optional label shown on hover. {@link ShapePainter} draws it.
 */
public abstract class ClassNames extends RenderNode {

    /** The obfuscator's name table: any non-null value lets an image paint stand alone. */
    private static final String[] NAMES = {};

    Paint primaryPaint;
    Paint secondaryPaint;
    Paint tertiaryPaint;

    /** The obfuscator's name table (a flag holder): never null. */
    static String[] names() {
        return NAMES;
    }

    /** Whether the brush is painted at all. */
    public boolean isEnabled() {
        return true;
    }

    /** The shape of the brush in a cell of the given size. */
    public abstract Shape shapeFor(Dimension cellSize);

    public Paint getDefaultPaint() {
        return primaryPaint;
    }

    public Paint getHoverPaint() {
        return secondaryPaint;
    }

    public Paint getSelectedPaint() {
        return tertiaryPaint;
    }

    /** The label shown while the mouse is over the brush, or null for none. */
    public Worker getLabel() {
        return null;
    }

    /** Paints the brush in a cell of its own size ({@link #getButtonWidth()} by {@link #getButtonHeight()}). */
    @Override
    protected void paint(ShapePainter painter) {
        painter.drawWith(this, new Dimension(getButtonWidth(), getButtonHeight()));
    }
}
