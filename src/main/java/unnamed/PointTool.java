package unnamed;

import java.awt.geom.Point2D;

/**
 * A shape of the {@link ImageEditorDialog} drawn with the mouse: it follows the cursor and takes
 * its points from clicks (points in image pixels).
 */
public interface PointTool {

    /** The cursor is at this point: an unfinished shape follows it. */
    void setPoint(Point2D point);

    /** A click at this point. */
    void clickAt(Point2D point);
}
