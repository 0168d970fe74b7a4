/*
 * Scrolls the viewport enclosing a component during drag-and-drop when the drag point nears a
 * visible edge. The autoscroll callback finds the nearest JViewport ancestor, tests the top,
 * bottom, left and right edges in that order, and moves the view by that edge's step, clamped to
 * the component's bounds.
 */
package unnamed;

import java.awt.Component;
import java.awt.Insets;
import java.awt.Point;
import java.awt.dnd.Autoscroll;

import javax.swing.JViewport;
import javax.swing.SwingUtilities;

public class ViewportAutoscroller implements Autoscroll {
    Component target;
    /**
     * Distance from each visible edge that triggers scrolling; scrollStep gives the pixels moved
     * per call for that edge.
     */
    Insets activeMargin;
    Insets scrollStep;

    public ViewportAutoscroller(Component comp, Insets insets) {
        this(comp, insets, insets);
    }

    public ViewportAutoscroller(Component comp, Insets activeMargin, Insets scrollStep) {
        this.target = comp;
        this.activeMargin = activeMargin;
        this.scrollStep = scrollStep;
    }

    @Override
    public void autoscroll(Point destination) {
        String[] markers = Resources.markers();
        JViewport viewport = this.findViewport();

        if (viewport == null) {
            return;
        }

        Point viewPosition = viewport.getViewPosition();
        int visibleHeight = viewport.getExtentSize().height;
        int visibleWidth = viewport.getExtentSize().width;

        // Every edge test uses the position read once above; with the view at y 100, top margin 20
        // and drag y 110, 10 is under 20, so y becomes max(100 minus step, 0).
        if (destination.y - viewPosition.y < activeMargin.top) {
            viewport.setViewPosition(new Point(
                    viewPosition.x,
                    Math.max(viewPosition.y - scrollStep.top, 0)));
            // A null markers() result stops after the first edge that scrolled.
            if (markers == null) {
                return;
            }
        }

        if ((viewPosition.y + visibleHeight) - destination.y < activeMargin.bottom) {
            viewport.setViewPosition(new Point(
                    viewPosition.x,
                    Math.min(viewPosition.y + scrollStep.bottom, target.getHeight() - visibleHeight)));
            if (markers == null) {
                return;
            }
        }

        if (destination.x - viewPosition.x < activeMargin.left) {
            viewport.setViewPosition(new Point(
                    Math.max(viewPosition.x - scrollStep.left, 0),
                    viewPosition.y));
            if (markers == null) {
                return;
            }
        }

        if ((viewPosition.x + visibleWidth) - destination.x < activeMargin.right) {
            viewport.setViewPosition(new Point(
                    Math.min(viewPosition.x + scrollStep.right, target.getWidth() - visibleWidth),
                    viewPosition.y));
        }
    }

    @Override
    public Insets getAutoscrollInsets() {
        // Each inset equals the component's full size, so the whole component is an autoscroll
        // region and activeMargin alone decides whether scrolling happens.
        int componentHeight = this.target.getHeight();
        int componentWidth = this.target.getWidth();
        return new Insets(componentHeight, componentWidth, componentHeight, componentWidth);
    }

    JViewport findViewport() {
        return (JViewport) SwingUtilities.getAncestorOfClass(JViewport.class, target);
    }

}
