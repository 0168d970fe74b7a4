package render;

import java.awt.Dimension;
import java.awt.geom.Point2D;

/**
 * A component shapes are painted on that knows where the mouse is and whether a button is held.
 */
public interface MatchingUtils {

    /** The mouse position in the component, or null when the mouse is elsewhere. */
    Point2D mousePosition();

    /** Whether a mouse button is held down over the component. */
    boolean isMousePressed();

    /** The size of the component. */
    Dimension getSize();
}
