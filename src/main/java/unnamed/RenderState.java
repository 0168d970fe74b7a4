package unnamed;

import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.Group;

/**
 * The scene graph a view renders: the root group the layers' entries are attached under.
 */
public class RenderState {

    /** The root of the entries; live once the view shows it. */
    final BranchGroup root = new BranchGroup();

    public RenderState() {
        root.setCapability(Group.ALLOW_CHILDREN_READ);
        root.setCapability(Group.ALLOW_CHILDREN_WRITE);
        root.setCapability(Group.ALLOW_CHILDREN_EXTEND);
    }

    // ---- the layer drawn and the quality flags of a POV view's rendering

    /** The quality the last layer had when it was replaced. */
    public boolean lastQuality = LayerBase.defaultQuality;

    /** Whether the user is moving the view (images are drawn roughly meanwhile). */
    public boolean interacting;

    /** Whether the quality was set by the user (not chosen by the view). */
    public boolean forced;

    /** Whether quality changes of the layer are ignored. */
    public boolean suspended;

    /** Whether the view follows the quality of its layer. */
    public boolean autoQuality = true;

    private LayerBase renderer;

    /** Takes note of the layer about to be replaced: its quality is kept for the next one. */
    public void attach(LayerBase layer) {
        if (layer != null) {
            lastQuality = layer.isHighQuality();
        }
    }

    /** Draws a layer in place of the one drawn so far (null: none). */
    public void setRenderer(LayerBase layer) {
        if (renderer == layer) {
            return;
        }
        if (renderer != null) {
            renderer.getScene().detach();
        }
        renderer = layer;
        if (layer != null) {
            layer.setHighQuality(lastQuality);
            if (!layer.getScene().isLive()) {
                root.addChild(layer.getScene());
            }
        }
    }

    /** The layer drawn, or null. */
    public LayerBase getRenderer() {
        return renderer;
    }
}
