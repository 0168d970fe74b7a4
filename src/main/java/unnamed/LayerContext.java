package unnamed;

/**
 * The view a tiled layer is drawn in, as the layer sees it: whether the view is built and how
 * tall it is.
 */
public class LayerContext {

    private final AppContext view;

    public LayerContext(AppContext view) {
        this.view = view;
    }

    /** Whether the view has its canvas to show the layer on. */
    public boolean isComplete() {
        return view != null && view.getCanvas() != null;
    }

    /** The height of the view's canvas, in pixels (0 without one). */
    public int getHeight() {
        return isComplete() ? view.getCanvas().getHeight() : 0;
    }
}
