package render;

import java.awt.Dimension;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

/**
 * A separator of a painted menu: a thin line across the panel, in the brush's paint.
 */
public class Outline extends ClassNames {

    private static final int WIDTH = 24;
    private static final int HEIGHT = 5;

    @Override
    public int getButtonWidth() {
        return WIDTH;
    }

    @Override
    public int getButtonHeight() {
        return HEIGHT;
    }

    @Override
    public Shape shapeFor(Dimension cellSize) {
        return new Rectangle2D.Double(0, cellSize.height / 2, cellSize.width, 1);
    }
}
