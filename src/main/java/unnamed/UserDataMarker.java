package unnamed;

/**
 * User data put on a scene-graph node to mark the item the node draws; found by walking up
 * the graph from a picked node ({@link SceneGraphUtils#findMarker}).
 */
public interface UserDataMarker {

    /** The item the marked node draws; the marker itself when it is that item, else null. */
    default Target getBase() {
        return this instanceof Target ? (Target) this : null;
    }
}
