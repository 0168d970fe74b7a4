package unnamed;

import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;

/**
 * An ellipse of the {@link ImageEditorDialog}: two clicks give opposite corners of its box.
 */
public class CircleShape extends EditorShape {

    public CircleShape(ImageEditorDialog host) {
        super(host, ToolType.CIRCLES);
    }

    @Override
    protected Shape createShape() {
        Point2D second = corner();
        if (points.isEmpty() || second == null) {
            return null;
        }
        Ellipse2D ellipse = new Ellipse2D.Double();
        ellipse.setFrameFromDiagonal(points.get(0), second);
        return ellipse;
    }
}
