package unnamed;

/**
 * Hears the changes of the nodes of the project's data set tree.
 */
public interface NodeListener {

    void onLayoutChanged(NodeEvent event);

    void onNodeMoved(NodeEvent event);

    void onChildAdded(NodeEvent event);

    void onChildRemoved(NodeEvent event);

    void onNodeAdded(NodeEvent event);

    void onNodeRemoved(NodeEvent event);

    void onAttached(NodeEvent event);

    void onDetached(NodeEvent event);

    void onFocusChanged(NodeEvent event);

    void onTagChanged(NodeEvent event);

    void onSizeChanged(NodeEvent event);

    void onNameChanged(NodeEvent event);

    void onVisibilityChanged(NodeEvent event);

    void onNodeSelected(NodeEvent event);

    void onStateChanged(NodeEvent event);

    void onPropertyChanged(NodeEvent event);

    void onDataChanged(NodeEvent event);

    void onModeChanged(NodeEvent event);

    void onNodeChanged(NodeEvent event);

    void onRefreshed(NodeEvent event);
}
