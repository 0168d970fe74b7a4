package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A project document: the tree of {@link ProjectNode}s naming the project's model files, and the
 * hooks told when one of its nodes is configured.
 */
public class Document3 {

    private final List<ConfigureHook> hooks = new ArrayList<>();

    /** The hooks told when a node is configured; the list is the document's own. */
    public List<ConfigureHook> getHooks() {
        return hooks;
    }

    private static final Document3 instance = new Document3();

    /** (p14) The program's project document. */
    public static Document3 getInstance() {
        return instance;
    }

    /** (p14) The document's folder: the session's project folder, else the working folder. */
    public AppDirectory getDirectory() {
        AppDirectory directory = AppContext3.getInstance().getProject();
        return directory != null ? directory : new AppDirectory("", java.nio.file.Paths.get("").toAbsolutePath());
    }

    /**
     * (p15) The origin of the open project's coordinates: where its model's (0, 0, 0) lies in the
     * coordinates shown to the user (the offset of its coordinate system); (0, 0, 0) without one.
     */
    public static org.jogamp.vecmath.Point3d getOrigin() {
        Config config = Application.getConfig();
        org.jogamp.vecmath.Vector3d offset = new org.jogamp.vecmath.Vector3d();
        if (config != null && config.hasCoordinateSystem()) {
            config.getCoordinateSystem(false).get(offset);
        }
        return new org.jogamp.vecmath.Point3d(offset);
    }

    /** (p15) The item of the document's folder, which holds all the project's items. */
    public ProjectItem getRootContainer() {
        java.nio.file.Path root = getDirectory().getRootPath();
        return new ProjectItem(root, root);
    }

    // ---- (p12c) the result nodes' listeners (ResultsDialog) ----

    private final List<ResultNodeListener> nodeListeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    public void addNodeListener(ResultNodeListener listener) {
        nodeListeners.add(listener);
    }

    public void removeNodeListener(ResultNodeListener listener) {
        nodeListeners.remove(listener);
    }

    /** Tells the listeners that a result node's model was loaded (the node was chosen). */
    public void fireLoaded(ProjectNode node) {
        for (ResultNodeListener listener : nodeListeners) {
            listener.onLoaded(new NodeEvent(this, node));
        }
    }

    /** Tells the listeners that a result node's model was let go. */
    public void fireUnloaded(ProjectNode node) {
        for (ResultNodeListener listener : nodeListeners) {
            listener.onUnloaded(new NodeEvent(this, node));
        }
    }

    /** Tells the listeners that the result nodes were all let go. */
    public void fireCleared() {
        for (ResultNodeListener listener : nodeListeners) {
            listener.onCleared(new NodeEvent(this, null));
        }
    }
}
