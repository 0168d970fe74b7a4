package unnamed;

import java.awt.Shape;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;

/**
 * An arrow of the {@link ImageEditorDialog}: from the first click to the second, with its head there.
 */
public class ArrowShape extends EditorShape {

    public ArrowShape(ImageEditorDialog host) {
        super(host, ToolType.ARROWS);
    }

    @Override
    protected Shape createShape() {
        Point2D tip = corner();
        if (points.isEmpty() || tip == null) {
            return null;
        }
        Point2D tail = points.get(0);
        double angle = Math.atan2(tip.getY() - tail.getY(), tip.getX() - tail.getX());
        double head = 4 * Math.max(width, 3);
        Path2D path = new Path2D.Double();
        path.moveTo(tail.getX(), tail.getY());
        path.lineTo(tip.getX(), tip.getY());
        for (double side : new double[] {-0.45, 0.45}) {
            path.moveTo(tip.getX(), tip.getY());
            path.lineTo(tip.getX() - head * Math.cos(angle + side), tip.getY() - head * Math.sin(angle + side));
        }
        return path;
    }
}
