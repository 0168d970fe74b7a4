package unnamed;

import org.jogamp.java3d.BranchGroup;

/**
 * A detachable scene branch a shape draws for an item ({@link BaseShape#render}), to be added to
 * the item's scene.
 */
public class RenderBranch extends BranchGroup {

    public RenderBranch() {
        setCapability(ALLOW_DETACH);
    }

    /** What a shape's render gives: the branch (null when there is nothing to draw) and the item it is for. */
    public static class Entry {

        public final RenderBranch node;
        public final Object owner;

        public Entry(RenderBranch node, Object owner) {
            this.node = node;
            this.owner = owner;
        }
    }
}
