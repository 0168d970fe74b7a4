package unnamed;

/**
 * The scene model seen from a station or shown in a view: its name and whether a view of it
 * may be panned.
 */
public class SceneModel {

    private final String name;
    private boolean pannable = true;

    public SceneModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Whether a view of the model may be panned. */
    public boolean isPannable() {
        return pannable;
    }

    public void setPannable(boolean pannable) {
        this.pannable = pannable;
    }

    /** Has the scene drawn again in every 3D view, e.g. on another OpenCL device (p11). */
    public void reset() {
        Context2.getInstance().apply(view -> {
        }, true);
    }
}
