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
}
