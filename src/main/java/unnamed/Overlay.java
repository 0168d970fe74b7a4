package unnamed;

import java.awt.Graphics2D;

/**
 * Something painted in 2D over a 3D view, after the scene is rendered ({@link RenderContext}
 * paints the program's overlays and its own one on each frame).
 */
public abstract class Overlay {

    private volatile RenderContext host;

    /**
     * Paints the overlay.
     *
     * @param g
     *        the graphics of the view.
     * @param width
     *        the view's width in pixels.
     * @param height
     *        the view's height in pixels.
     */
    public abstract void paint(Graphics2D g, int width, int height);

    /** Asks the view that last painted this overlay to draw a new frame. */
    public void refresh() {
        RenderContext view = host;
        if (view != null && view.getView() != null) {
            view.getView().repaint();
        }
    }

    /** Records the view that paints this overlay. */
    void setHost(RenderContext view) {
        host = view;
    }

    /** The view that last painted this overlay, or null (an overlay of one view paints only there). */
    protected RenderContext getHost() {
        return host;
    }
}
