package unnamed;

import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Tuple3d;

/**
 * Something of a project that can be edited in a form: a document, a document handle or a view.
 */
public interface Element2 {

    /* What a conversion dialog moves. An element without a placement of its own (a view) has
       the world's frame and nothing to move: the defaults. */

    /** The element's name, or null. */
    default String getName() {
        return null;
    }

    /** The element's placement state, to go back to: its placement's transform. */
    default Settings2 createSnapshot() {
        Settings2 snapshot = new Settings2();
        snapshot.put("transform", getPlacement().getMatrix());
        return snapshot;
    }

    /**
     * Applies a transform to the element from a placement state.
     *
     * @param transform the transform applied
     * @param snapshot the state it is applied to
     * @param children whether the element's parts move too
     * @param recordUndo whether the change can be undone
     * @param notify whether listeners hear of the change
     * @param commit whether the change is final (else a preview)
     */
    default void applyTransform(Matrix4d transform, Settings2 snapshot, boolean children, boolean recordUndo, boolean notify, boolean commit) {
    }

    /** The element's frame: its origin and axes. */
    default Frame3D getPlacement() {
        return new Frame3D();
    }

    /** Places the element at a position (relative to its parent); an element without a placement of its own ignores it. */
    default void setPosition(Tuple3d position) {
    }

    /** The element's extent (its bounds; Component already names a getBounds); an element without a shape of its own: its placement's origin. */
    default Box2 getExtent() {
        Box2 bounds = new Box2();
        bounds.include(getPlacement().getOrigin());
        return bounds;
    }

    /** A number telling the element from the others while it exists (the schedule's tracks key its states by it). */
    default long getId() {
        return System.identityHashCode(this);
    }

    /** The element's path below a folder's (its name; the folder's path first when there is one). */
    default String getPath(String folder) {
        return folder == null || folder.isEmpty() ? getName() : folder + "/" + getName();
    }
}
