package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.TransformGroup;

/**
 * The parts of models each view's canvas draws, with the branch groups that draw them: a view
 * registers a part when it draws it (a live scene graph cannot be searched).
 */
public final class SceneLookup {

    private static final Map<RenderContext, Map<Object, SceneEntry>> drawn = new WeakHashMap<>();

    private SceneLookup() {
    }

    /** Records that the canvas draws the part with the group (placed by the transform group, or null). */
    public static synchronized void register(RenderContext canvas, Object part, BranchGroup group, TransformGroup placement) {
        drawn.computeIfAbsent(canvas, c -> new HashMap<>()).put(part, new SceneEntry(group, placement));
    }

    /** Forgets the parts the canvas drew. */
    public static synchronized void clear(RenderContext canvas) {
        drawn.remove(canvas);
    }

    /** The part's entry in the canvas's scene, or null when the canvas does not draw it. */
    public static synchronized SceneEntry find(Object part, RenderContext canvas) {
        Map<Object, SceneEntry> parts = drawn.get(canvas);
        return parts == null ? null : parts.get(part);
    }

    /** The transform group that places a group the canvas draws, or null. */
    public static synchronized TransformGroup placementOf(RenderContext canvas, BranchGroup group) {
        Map<Object, SceneEntry> parts = drawn.get(canvas);
        if (parts != null) {
            for (SceneEntry entry : parts.values()) {
                if (entry.group == group) {
                    return entry.placement;
                }
            }
        }
        return null;
    }
}
