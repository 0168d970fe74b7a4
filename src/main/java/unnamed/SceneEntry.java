package unnamed;

import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.TransformGroup;

/**
 * Where a part of a model hangs in a view's scene ({@link SceneLookup}): its branch group, and the
 * transform group that places it.
 */
public class SceneEntry {

    /** The part's branch group. */
    public final BranchGroup group;
    /** The transform group above it (its transform may be written), or null. */
    public final TransformGroup placement;

    public SceneEntry(BranchGroup group, TransformGroup placement) {
        this.group = group;
        this.placement = placement;
    }
}
