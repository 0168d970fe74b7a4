package unnamed;

import java.nio.file.Path;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A data set of the project: the folder its files are kept in.
 */
public class Dataset extends Labelled {

    /** The folder, inside the data set's, that raw images are kept in. */
    private static final String RAW_FOLDER = "raw";

    private final Path root;

    /**
     * @param root
     *        the data set's folder.
     */
    public Dataset(Path root) {
        this.root = root;
    }

    /** The data set's folder. */
    public Path getRoot() {
        return root;
    }

    /**
     * Where a file of the data set is: an absolute path as it is, else a raw image in the raw folder
     * and any other file in the data set's folder.
     *
     * @return null when no path is given.
     */
    public Path resolve(Path path, PageState state) {
        if (path == null) {
            return null;
        }
        if (path.isAbsolute()) {
            return path;
        }
        return state == PageState.RAW ? root.resolve(RAW_FOLDER).resolve(path) : root.resolve(path);
    }

    private String page;
    private boolean view3D;
    private Dataset parent;
    private Project2 project;
    private final List<Dataset> children = new ArrayList<>();
    private final List<DataItem> items = new ArrayList<>();
    private final Map<NodeProperty, List<Observer>> observers = new EnumMap<>(NodeProperty.class);

    /**
     * A node of the project's data set tree.
     *
     * @param name the node's name: its part of the paths that name nodes
     * @param root the node's folder
     */
    public Dataset(String name, Path root) {
        this(root);
        this.name = name;
    }

    /** The file name of the node's HTML page in its folder, or null when it has none. */
    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    /** Whether the node is shown in the 3D view rather than as its page. */
    public boolean isView3D() {
        return view3D;
    }

    public void setView3D(boolean view3D) {
        this.view3D = view3D;
    }

    /** The project the node belongs to: its own, else the one of the node above it. */
    public Project2 getProject() {
        return project != null || parent == null ? project : parent.getProject();
    }

    public void setProject(Project2 project) {
        this.project = project;
    }

    public Dataset getParent() {
        return parent;
    }

    /** The nodes below this one; the list is the node's own. */
    public List<Dataset> getChildren() {
        return children;
    }

    public void addChild(Dataset child) {
        child.parent = this;
        children.add(child);
    }

    /** The node's located items (its stations); the list is the node's own. */
    public List<DataItem> getItems() {
        return items;
    }

    /** The node a touch screen starts at: the first node at or below this one that has a page. */
    public Dataset getStartNode() {
        if (page != null) {
            return this;
        }
        for (Dataset child : children) {
            Dataset start = child.getStartNode();
            if (start.page != null) {
                return start;
            }
        }
        return this;
    }

    /** The names of the nodes from the one below the top down to this one, joined by '/'. */
    public String getPath() {
        return parent == null ? "" : parent.parent == null ? name : parent.getPath() + "/" + name;
    }

    /**
     * The node a path names below this one.
     *
     * @param path names joined by '/'; empty for this node
     * @return the node, or null when there is none
     */
    public Dataset find(String path) {
        Dataset node = this;
        for (String part : path.split("/")) {
            if (part.isEmpty()) {
                continue;
            }
            Dataset found = null;
            for (Dataset child : node.children) {
                if (part.equals(child.name)) {
                    found = child;
                    break;
                }
            }
            if (found == null) {
                return null;
            }
            node = found;
        }
        return node;
    }

    /** Follows a property of the node. */
    public void addObserver(NodeProperty property, Observer observer) {
        observers.computeIfAbsent(property, p -> new CopyOnWriteArrayList<>()).add(observer);
    }

    public void removeObserver(NodeProperty property, Observer observer) {
        List<Observer> list = observers.get(property);
        if (list != null) {
            list.remove(observer);
        }
    }

    private Path imagePath;

    public Path getImagePath() {
        return imagePath;
    }

    /** Sets the path of the node's image and tells the observers of {@link NodeProperty#IMAGE_PATH}. */
    public void setImagePath(Path imagePath) {
        this.imagePath = imagePath;
        for (Observer observer : observers.getOrDefault(NodeProperty.IMAGE_PATH, List.of())) {
            observer.update(null, imagePath);
        }
    }

    private final DisplaySettings displaySettings = new DisplaySettings();

    /** How the node is displayed. */
    public DisplaySettings getDisplaySettings() {
        return displaySettings;
    }

    /** The configuration of the session the dataset's project is open in, or null. */
    public Config getConfig() {
        return getProject() == null ? null : Application.getConfig();
    }

    /**
     * Writes the dataset's project's current document to a file: the program's own formats
     * (MSZ, VSZ) only; the view hears what happened.
     *
     * @return whether the file was written
     */
    public boolean export(ExportFormat format, Path path, ActionItemView view) {
        Document2 document = getProject() == null ? null : getProject().getContext().getCurrent(false);
        if (document == null || !UnitFormatter.isSpecialType(format)) {
            view.error(Messages.get("export.unsupported", getName(), format));
            return false;
        }
        try {
            DocumentWriter.write(document, path.toFile());
        } catch (IOException e) {
            view.logException(e);
            return false;
        }
        view.info(Messages.get("export.done", path));
        return true;
    }
}
