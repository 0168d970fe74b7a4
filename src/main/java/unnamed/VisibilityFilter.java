package unnamed;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.Transform3D;
import org.jogamp.java3d.TransformGroup;
import org.jogamp.vecmath.Matrix4d;

/**
 * The groups of a view's scene that are shown filtered ({@link RenderContext#getVisibilityFilter()}):
 * the groups given last are placed by a transform (the transform group the view registered with
 * {@link SceneLookup}); those given before and not now go back to where the model puts them.
 */
public class VisibilityFilter {

    private final RenderContext canvas;
    private final Set<BranchGroup> filtered = new HashSet<>();

    public VisibilityFilter(RenderContext canvas) {
        this.canvas = canvas;
    }

    /** Filters the groups: each is placed by the transform, or where the model puts it when null. */
    public void apply(Collection<BranchGroup> groups, Matrix4d transform) {
        for (BranchGroup group : filtered) {
            if (!groups.contains(group)) {
                place(group, null);
            }
        }
        filtered.clear();
        for (BranchGroup group : groups) {
            place(group, transform);
            filtered.add(group);
        }
    }

    /** The groups filtered last. */
    public Set<BranchGroup> getFiltered() {
        return filtered;
    }

    private void place(BranchGroup group, Matrix4d transform) {
        TransformGroup placement = SceneLookup.placementOf(canvas, group);
        if (placement != null) {
            Transform3D t = new Transform3D();
            if (transform != null) {
                t.set(transform);
            }
            placement.setTransform(t);
        }
    }
}
