/*
 * Paints the host dialog's shapes over the image and turns mouse input into changes to the host's
 * shared state (shapes, activeShape, pending and transform). Each paint stores the current view
 * transform on the host and moves any PointTool to the cursor in image coordinates. Clicks
 * activate a candidate shape, forward the click to the active one, or discard unfinished work.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;

/**
 * A canvas that renders tool shapes and keeps them interactive.
 */
final class ToolCanvas extends EditorCanvas {

    final ImageEditorDialog host;

    ToolCanvas(ImageEditorDialog owner, BufferedImage img, String variant, String text) {
        super(img, variant, text);
        host = owner;
    }

    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        Point cursorPos = this.getMousePosition();
        // Each paint refreshes the host's copy, so later readers of host.transform see the last
        // painted view.
        host.transform = this.getTransform();
        for (EditorShape shape : host.shapes) {
            if (shape instanceof PointTool && cursorPos != null) {
                Point2D pos = new Point2D.Double(cursorPos.getX(), cursorPos.getY());
                Point2D result = new Point2D.Double();
                try {
                    // If the view cannot be inverted, result stays at the origin (0,0), its
                    // default value.
                    result = host.transform.inverseTransform(pos, null);
                } catch (NoninvertibleTransformException e) {
                    Log.logger.error(e);
                }
                ((PointTool) shape).setPoint(result);
            }
            // A shape is highlighted only if it is the host's active shape and also reports itself
            // active.
            boolean highlight = (host.activeShape == shape) && shape.isActive();
            shape.draw(g, host.transform, highlight);
        }
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        super.mouseMoved(e);
        if (host.activeShape != null) host.activeShape.refresh();
        this.revalidate();
        this.repaint();
    }

    @Override
    public void mouseClicked(MouseEvent event) {
        super.mouseClicked(event);
        AffineTransform t = host.canvas.getTransform();
        if (host.activeShape == null) {
            activateCandidate();
        } else if (!host.pending) {
            host.selectTool(host.activeShape.getTool());
            host.activeShape.refresh();
            if (host.activeShape instanceof PointTool) {
                Point2D source = new Point2D.Double(event.getX(), event.getY());
                // If inversion fails, the raw screen point is passed to the PointTool.
                Point2D conv = source;
                try {
                    conv = t.inverseTransform(source, null);
                } catch (NoninvertibleTransformException e) {
                    Log.logger.error(e);
                }
                ((PointTool) host.activeShape).clickAt(conv);
            }
        } else {
            // While pending, a click with no candidate shape drops the unfinished shape.
            if (!activateCandidate()) host.discardUnfinished();
        }
        host.updateControls();
    }

    /**
     * Takes the first shape in list order that is both active and selectable, marks it pending and
     * returns true. Returns false and leaves the host unchanged if none qualifies.
     */
    private boolean activateCandidate() {
        for (EditorShape shape : host.shapes) {
            if (shape.isActive() && shape.isSelectable()) {
                host.activeShape = shape;
                host.pending = true;
                shape.activate();
                return true;
            }
        }
        return false;
    }

}
