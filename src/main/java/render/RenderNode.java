package render;

import java.awt.geom.Point2D;

import unnamed.EventType;
import unnamed.PickEvent;

/**
 * A node of a painted menu ({@link Nullable2}): a button, a separator or a panel of its own, with
 * the room it takes in its panel.
 */
public abstract class RenderNode {

    /** The width the node takes in its panel, in pixels. */
    public abstract int getButtonWidth();

    /** The height the node takes in its panel, in pixels. */
    public abstract int getButtonHeight();

    /** Paints the node with its top left corner at the painter's current translation. */
    protected abstract void paint(ShapePainter painter);

    /**
     * Offers the node a mouse event.
     *
     * @param type the kind of event
     * @param event the event
     * @param point the mouse position relative to the node's top left corner
     * @return true if the node acted on it
     */
    protected boolean handleMouse(EventType type, PickEvent event, Point2D point) {
        return false;
    }

    /** Whether a point relative to the node's top left corner lies on it. */
    protected boolean contains(Point2D point) {
        return point.getX() >= 0 && point.getY() >= 0 && point.getX() < getButtonWidth() && point.getY() < getButtonHeight();
    }
}
