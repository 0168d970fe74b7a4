package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.CopyOnWriteArrayList;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3d;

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

    /** The program's project document. */
    public static Document3 getInstance() {
        return instance;
    }

    /** The document's folder: the session's project folder, else the working folder. */
    public AppDirectory getDirectory() {
        AppDirectory directory = AppContext3.getInstance().getProject();
        return directory != null ? directory : new AppDirectory("", Paths.get("").toAbsolutePath());
    }

    /**
     * The origin of the open project's coordinates: where its model's (0, 0, 0) lies in the
     * coordinates shown to the user (the offset of its coordinate system); (0, 0, 0) without one.
     */
    public static Point3d getOrigin() {
        Config config = Application.getConfig();
        Vector3d offset = new Vector3d();
        if (config != null && config.hasCoordinateSystem()) {
            config.getCoordinateSystem(false).get(offset);
        }
        return new Point3d(offset);
    }

    /** The item of the document's folder, which holds all the project's items. */
    public ProjectItem getRootContainer() {
        Path root = getDirectory().getRootPath();
        return new ProjectItem(root, root);
    }

    // ---- the result nodes' listeners (ResultsDialog) ----

    private final List<ResultNodeListener> nodeListeners = new CopyOnWriteArrayList<>();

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
