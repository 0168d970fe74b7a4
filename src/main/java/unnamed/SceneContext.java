package unnamed;

import org.jogamp.java3d.BranchGroup;

/**
 * Puts the scene entries of a layer into a view's scene and takes them out again.
 */
public class SceneContext {

    /**
     * Attaches an entry's group, with its point handle in it, under the state's root.
     *
     * @param handle
     *        the entry's point marker, or null.
     */
    public void attach(PointShape handle, BranchGroup group, RenderState state) {
        if (handle != null && handle.getParent() == null) {
            group.addChild(handle);
        }
        if (group.getParent() == null) {
            group.setCapability(BranchGroup.ALLOW_DETACH);
            state.root.addChild(group);
        }
    }

    /**
     * Takes an entry's group out of the state's root; its handle stays in it.
     *
     * @param handle
     *        the entry's point marker, or null.
     */
    public void detach(PointShape handle, BranchGroup group, RenderState state) {
        if (group.getParent() == state.root) {
            state.root.removeChild(group);
        }
    }
}
