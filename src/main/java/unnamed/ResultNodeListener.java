package unnamed;

/**
 * Hears the result nodes of a project's node model ({@link Document3}): a node whose model was
 * loaded (the result chosen), unloaded, or all of them let go.
 */
public interface ResultNodeListener {

    void onLoaded(NodeEvent item);

    void onUnloaded(NodeEvent node);

    void onCleared(NodeEvent node);
}
