package unnamed;

import java.awt.Shape;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * A rectangle of the {@link ImageEditorDialog}: two clicks give opposite corners.
 */
public class RectangleShape extends EditorShape {

    public RectangleShape(ImageEditorDialog host) {
        super(host, ToolType.RECTANGLES);
    }

    @Override
    protected Shape createShape() {
        Point2D second = corner();
        if (points.isEmpty() || second == null) {
            return null;
        }
        Rectangle2D box = new Rectangle2D.Double();
        box.setFrameFromDiagonal(points.get(0), second);
        return box;
    }
}
