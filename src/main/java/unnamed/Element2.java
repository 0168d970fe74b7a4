package unnamed;

/**
 * Something of a project that can be edited in a form: a document, a document handle or a view.
 */
public interface Element2 {

    /* (i15b) What a conversion dialog moves. An element without a placement of its own (a view) has
       the world's frame and nothing to move: the defaults. */

    /** The element's name, or null. */
    default String getName() {
        return null;
    }

    /** The element's placement state, to go back to. */
    default Settings2 createSnapshot() {
        return new Settings2();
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
    default void applyTransform(org.jogamp.vecmath.Matrix4d transform, Settings2 snapshot, boolean children, boolean recordUndo, boolean notify, boolean commit) {
    }

    /** The element's frame: its origin and axes. */
    default Frame3D getPlacement() {
        return new Frame3D();
    }
}
