package unnamed;

import geom.Host;

/**
 * A preview shown in the views while a tool editor's direction is picked: it is attached to the
 * target and the first picked point, follows the mouse as it is dragged and is taken away on reset.
 */
public interface Controller2 {

    /** Takes the preview away. */
    void reset();

    /** Shows the preview for a target (null for none). */
    void attach(Target target);

    /** The point the preview starts at (the first picked point). */
    void attachPoint(Host point);

    /** The point the preview ends at, while the mouse is dragged. */
    void dragTo(Host point);
}
