package unnamed;

import java.util.ArrayList;

/**
 * The model of the 4D schedule: its folders and its clusters (routes and groups of samples).
 */
public class ProjectModel {

    private final ArrayList<Folder> folders = new ArrayList<>();
    private final ArrayList<Cluster> clusters = new ArrayList<>();
    private Cluster activeCluster;
    private int revision;

    public ArrayList<Folder> getFolders() {
        return folders;
    }

    public ArrayList<Cluster> getClusters() {
        return clusters;
    }

    /** Adds a cluster to the model (once). */
    public void addCluster(Cluster cluster) {
        if (!clusters.contains(cluster)) {
            clusters.add(cluster);
        }
    }

    /** Makes a cluster of the model the one the views play; it is added when it is not there yet. */
    public void activateCluster(Cluster cluster) {
        addCluster(cluster);
        activeCluster = cluster;
        refresh();
    }

    /** The cluster the views play, or null. */
    public Cluster getActiveCluster() {
        return activeCluster;
    }

    /** Marks the model changed, so that the windows showing it bring themselves up to date. */
    public void refresh() {
        revision++;
    }

    /** How often the model has changed. */
    public int getRevision() {
        return revision;
    }

    private final ArrayList<DocumentNode> resources = new ArrayList<>();

    /** The schedule's resources (the nodes its tasks belong to). */
    public ArrayList<DocumentNode> getResources() {
        return resources;
    }

    /** The 3D view the schedule is played in. */
    public AppContext3 getView() {
        return AppContext3.getInstance();
    }

    /* The schedule's items and the session that moves their elements. */

    private final ArrayList<Listener> transforms = new ArrayList<>();
    private final DocumentSession session = new DocumentSession();

    /** The schedule's items (the elements it moves over time). */
    public ArrayList<Listener> getTransforms() {
        return transforms;
    }

    /** The item of the schedule that moves an element, or null. */
    public Listener findByElement(Element2 element) {
        for (Listener item : transforms) {
            if (item.getElement() == element) {
                return item;
            }
        }
        return null;
    }

    /** The editing of the project's document tree the schedule's editors use. */
    public DocumentSession getSession() {
        return session;
    }

    /** The views the schedule shows its elements in: the running application's context, or null. */
    public Context2 getViewManager() {
        return Context2.current();
    }

    /**
     * The elements the schedule's items can move, each once: those of the items, in their order,
     * then the running application's 3D views (the views are elements: a camera track moves a view).
     */
    public ArrayList<Element2> getElements() {
        ArrayList<Element2> elements = new ArrayList<>();
        for (Listener item : getTransforms()) {
            if (item.getElement() != null && !elements.contains(item.getElement())) {
                elements.add(item.getElement());
            }
        }
        if (getViewManager() != null) {
            for (AppContext view : getViewManager().getContexts()) {
                if (view instanceof Element2 element && !elements.contains(element)) {
                    elements.add(element);
                }
            }
        }
        return elements;
    }

    /** Tells that a reference's memberships changed: the model changed. */
    public void refresh(Ref ref) {
        refresh();
    }
}
