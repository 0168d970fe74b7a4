package render;

import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;
import java.util.function.BooleanSupplier;

/**
 * A paint that is one of two paints, chosen by a condition each time it is used.
 */
public class Indexer implements Paint {

    private final BooleanSupplier condition;
    private final Paint whenFalse;
    private final Paint whenTrue;

    /**
     * @param condition chooses the paint
     * @param whenFalse the paint while the condition is false
     * @param whenTrue the paint while the condition is true
     */
    public Indexer(BooleanSupplier condition, Paint whenFalse, Paint whenTrue) {
        this.condition = condition;
        this.whenFalse = whenFalse;
        this.whenTrue = whenTrue;
    }

    /** The paint the condition chooses now. */
    public Paint currentPaint() {
        return condition.getAsBoolean() ? whenTrue : whenFalse;
    }

    @Override
    public int getTransparency() {
        return currentPaint().getTransparency();
    }

    @Override
    public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds, AffineTransform xform, RenderingHints hints) {
        return currentPaint().createContext(cm, deviceBounds, userBounds, xform, hints);
    }
}
