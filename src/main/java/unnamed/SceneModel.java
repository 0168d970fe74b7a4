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

    /** Has the scene drawn again in every 3D view, e.g. on another OpenCL device. */
    public void reset() {
        Context2.getInstance().apply(view -> {
        }, true);
    }

    /* How far the model is loaded, for the 3D view's title. */
    private boolean loaded = true;
    private float scale = 1f;

    /** Whether the model is loaded whole. */
    public boolean isLoaded() {
        return loaded;
    }

    /** The part of the model loaded so far, 0 to 1. */
    public float getScale() {
        return scale;
    }

    /** Records how far the model is loaded (1: whole). */
    public void setLoaded(float part) {
        this.scale = Math.max(0f, Math.min(1f, part));
        this.loaded = this.scale >= 1f;
    }
}
