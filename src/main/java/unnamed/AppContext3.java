package unnamed;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.awt.GraphicsEnvironment;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.MenuSelectionManager;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3d;
import org.w3c.dom.Element;

/**
 * The open project session: the project entry a start opened and the other components of the session,
 * looked up by their type.
 */
public class AppContext3 {

    private static final AppContext3 instance = new AppContext3();

    private final Map<Class<?>, Object> components = new HashMap<>();

    public static AppContext3 getInstance() {
        return instance;
    }

    public static AppContext3 current() {
        return instance;
    }

    /**
     * Opens the project entry of the configuration's project file.
     *
     * @return the entry, or null when the configuration names no project that can be opened
     */
    public static Object open(Config config, Settings settings, ProfileCatalog catalog) {
        instance.setComponent(Config.class, config);
        Path file = config.getProjectFile();
        if (file == null || !file.toFile().exists()) {
            return null;
        }
        EntryKey entry = EntryKey.fromPath(file, true);
        config.setContext(entry.getContext());
        entry.getContext().setCurrent(loadModels(entry), true);
        instance.setComponent(AppDirectory.class, new AppDirectory(entry.getName(), entry.getFolder()));
        instance.setComponent(EntryKey.class, entry);
        instance.setComponent(Project2.class, entry);
        return entry;
    }

    /**
     * Makes the session of a start: its folders, its configuration and the project the configuration
     * names, unless the start opened that project already.
     */
    public static void start(Config config, Settings settings) {
        settings.initFolders();
        if (instance.getConfig() != config) {
            open(config, settings, settings.getProfileCatalog());
        }
    }

    /** A document of the project holding one document for each model file of the project's folder. */
    private static Document2 loadModels(EntryKey project) {
        Document2 document = project.getContext().createDocument(project.getName(), 0, project.getKey(), null);
        File[] files = project.getFolder().toFile().listFiles(f -> f.isFile() && ExportFormat.fromFile(f) != null);
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                try {
                    Document2 model = new DocumentLoader3(Context2.getDefault(), file).openDocument();
                    model.setName(Defaults.removeExtension(file.getName()));
                    document.addChild(model);
                } catch (LoadException e) {
                    Log.logger.warn(e.getMessage());
                }
            }
        }
        return document;
    }

    /** The session's component of a type, or null. */
    public <T> T getComponent(Class<T> type) {
        return type.cast(components.get(type));
    }

    /** The project the session works on, or null. */
    public Project2 getActiveProject() {
        return getComponent(Project2.class);
    }

    /** The folder of the open project, or null. */
    public AppDirectory getProject() {
        return getComponent(AppDirectory.class);
    }

    /** Whether a bundle can be loaded into a clip: the clip belongs to a document. */
    public static boolean canLoad(Clip clip, Config config) {
        return clip != null && clip.getDocument() != null;
    }

    /** The project a clip belongs to: the session's project (null when none is open). */
    public static Project2 getProject(Clip clip) {
        return instance.getActiveProject();
    }

    /**
     * Shows the result of a task: a title, a message and its entries, each {label, detail}, in a
     * window; without a display, in the log.
     */
    public void showResult(Messages title, Messages message, List<String[]> entries) {
        StringBuilder text = new StringBuilder(message.toString());
        for (String[] entry : entries) {
            text.append('\n').append(String.join(" ", entry));
        }
        if (GraphicsEnvironment.isHeadless()) {
            Log.logger.info(title + ": " + text);
            return;
        }
        JTextArea area = new JTextArea(text.toString(), 15, 60);
        area.setEditable(false);
        JOptionPane.showMessageDialog(null, new JScrollPane(area), title.toString(),
                JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * A component of the session, of a type: for a {@link Config}, the clip's configuration when it
     * has one; otherwise the session's component of that type.
     *
     * @return the component, or null when there is none
     */
    public static <T> T get(Clip clip, Class<T> type) {
        if (type == Config.class && clip != null && clip.getConfig() != null) {
            return type.cast(clip.getConfig());
        }
        Object component = instance.components.get(type);
        return type.isInstance(component) ? type.cast(component) : null;
    }

    /** The project a document belongs to: the session's project (null when none is open). */
    public static Project2 projectOf(Document2 document) {
        return instance.getActiveProject();
    }

    /** The tag of the element that names a data set node in a saved state. */
    private static final String DATASET_TAG = "dataset";

    /** The active project's data set node a path names ({@link Dataset#getPath()}), or null. */
    public Dataset findDataset(String path) {
        Project2 project = getActiveProject();
        Model model = project == null ? null : Model.find(project, false);
        Dataset root = model == null ? null : model.getRoot();
        return root == null || path == null ? null : root.find(path);
    }

    /** The data set node a saved state names, or null. */
    public Dataset readDataset(Element state) {
        return findDataset(XmlUtils.getChildText(state, DATASET_TAG));
    }

    /** Names a data set node in a saved state; nothing for no node. */
    public void writeDataset(Element state, Dataset node) {
        if (node != null) {
            XmlUtils.appendElement(state, DATASET_TAG, node.getPath());
        }
    }

    /** Whether a data set node belongs to a project. */
    public static boolean belongsTo(Project2 project, Dataset node) {
        return node != null && project != null && node.getProject() == project;
    }

    /** Whether the session shows several projects at once: it holds one. */
    public static boolean hasSeveralProjects() {
        return false;
    }

    /** The project a data set node belongs to, or null. */
    public static Project2 projectOf(Dataset node) {
        return node == null ? null : node.getProject();
    }

    private final List<Obstacle> items = new ArrayList<>();

    /** The obstacles (scanned point clouds) of the open session; the list is the session's own. */
    public static List<Obstacle> getItems() {
        return instance.items;
    }

    private final Settings2 settings = new Settings2();

    /** The view settings of the session. */
    public Settings2 getSettings() {
        return settings;
    }

    /**
     * Whether the session can walk its views: it has a project; with {@code reference}, one whose
     * folder is known.
     */
    public boolean isReady(boolean reference) {
        Project2 project = getActiveProject();
        return project != null && (!reference || project.getPath() != null);
    }

    /** Whether the stations of other projects can be shown: the session shows several projects. */
    public static boolean isAvailable() {
        return hasSeveralProjects();
    }

    /** The project a clip belongs to: the session's project (null when none is open). */
    public static Project2 projectOf(Clip clip) {
        return instance == null ? null : instance.getActiveProject();
    }

    /**
     * A point from one frame's coordinates into another's.
     *
     * @param from the frame it is given in, or null for world coordinates
     * @param to the frame it is wanted in, or null for world coordinates
     */
    public static Point3d transform(Point3d point, Config from, Config to) {
        return Project2.toLocal(Project2.toWorld(point, from), to);
    }

    /** Makes an object the session's component of a type. */
    public <T> void setComponent(Class<T> type, T component) {
        components.put(type, component);
        listeners.forEach(listener -> listener.onContextChanged(type, component));
    }

    // ---- stations (DataItems) of the active project's data set tree, for PovPanel

    /** Whether a data set node or one below it holds the item. */
    public boolean contains(Dataset dataset, DataItem item) {
        if (dataset == null || item == null) {
            return false;
        }
        if (dataset.getItems().contains(item)) {
            return true;
        }
        for (Dataset child : dataset.getChildren()) {
            if (contains(child, item)) {
                return true;
            }
        }
        return false;
    }

    /** The id of a station: its name (null for none). */
    public static String getId(DataItem item) {
        return item == null ? null : item.getName();
    }

    /**
     * How a saved state names a station: the path of its data set node, '#', its name; only the
     * name when the active project's tree does not hold it.
     */
    public String getReference(DataItem item) {
        Dataset node = nodeOf(rootDataset(), item);
        return node == null ? getId(item) : node.getPath() + "#" + getId(item);
    }

    /** The station a reference of {@link #getReference} names, or null. */
    public DataItem findLocator(String reference) {
        if (reference == null || reference.isEmpty()) {
            return null;
        }
        int mark = reference.lastIndexOf('#');
        Dataset node = mark < 0 ? rootDataset() : findDataset(reference.substring(0, mark));
        return findItem(node, mark < 0 ? reference : reference.substring(mark + 1));
    }

    private Dataset rootDataset() {
        Project2 project = getActiveProject();
        Model model = project == null ? null : Model.find(project, false);
        return model == null ? null : model.getRoot();
    }

    private static Dataset nodeOf(Dataset node, DataItem item) {
        if (node == null || item == null) {
            return null;
        }
        if (node.getItems().contains(item)) {
            return node;
        }
        for (Dataset child : node.getChildren()) {
            Dataset found = nodeOf(child, item);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static DataItem findItem(Dataset node, String name) {
        if (node == null) {
            return null;
        }
        for (DataItem item : node.getItems()) {
            if (name.equals(item.getName())) {
                return item;
            }
        }
        for (Dataset child : node.getChildren()) {
            DataItem found = findItem(child, name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The session's configuration, or null. */
    public Config getConfig() {
        return getComponent(Config.class);
    }

    /**
     * The node of a type a station hangs in: its own frame in the station graph when that is
     * of the type, else the root of the graph when that is.
     *
     * @return the node, or null when the station has none of the type
     */
    public static <T> T findParent(DataItem item, Class<T> type) {
        if (item == null) {
            return null;
        }
        StationGraphNode station = item.getStation();
        if (type.isInstance(station)) {
            return type.cast(station);
        }
        StationGraphNode root = Application.getRootNode();
        return type.isInstance(root) ? type.cast(root) : null;
    }

    // ---- listeners of the session's components

    private final List<ContextListener> listeners = new CopyOnWriteArrayList<>();

    /** Tells a listener of each component set from now on ({@link #setComponent}). */
    public void addListener(ContextListener listener) {
        listeners.add(listener);
    }

    /**
     * A direction from one frame's coordinates into another's (the frames' translations do not apply).
     *
     * @param from the frame it is given in, or null for world coordinates
     * @param to the frame it is wanted in, or null for world coordinates
     */
    public static Vector3d toWorldVector(Vector3d vector, Config from, Config to) {
        Point3d origin = transform(new Point3d(), from, to);
        Point3d tip = transform(new Point3d(vector), from, to);
        return Geometry2.difference(origin, tip);
    }

    // ---- the station a POV dock shows

    /** The station an object of the views stands for: the station it was cut from, else itself (a station), else null. */
    public static DataItem lookup(Object item) {
        if (!(item instanceof DataItem)) {
            return null;
        }
        DataItem station = (DataItem) item;
        return station.getSource() != null ? station.getSource() : station;
    }

    /**
     * The station the views are at: the last one shown in a POV view ({@link #setCurrentItem}), else,
     * when {@code any}, the first station of the active project's data sets; null when there is none.
     */
    public DataItem getCurrentItem(boolean any) {
        if (currentItem != null || !any) {
            return currentItem;
        }
        return firstItem(rootDataset());
    }

    /** Records the station a POV view shows. */
    public void setCurrentItem(DataItem item) {
        currentItem = item;
    }

    private DataItem currentItem;

    private static DataItem firstItem(Dataset node) {
        if (node == null) {
            return null;
        }
        if (!node.getItems().isEmpty()) {
            return node.getItems().get(0);
        }
        for (Dataset child : node.getChildren()) {
            DataItem found = firstItem(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // ---- the project's files as a tree (PathPickerDialog)

    private FileEntry rootEntry;
    private final List<TreeTable> fileTables = new CopyOnWriteArrayList<>();

    /** The tree of the open project's folder (read again on each call; empty with no project open). */
    public Bundle getRootBundle() {
        AppDirectory project = getProject();
        if (project == null || project.getRootPath() == null) {
            rootEntry = null;
            Bundle empty = new Bundle();
            empty.finish();
            return empty;
        }
        rootEntry = new FileEntry(project.getRootPath(), project.getRootPath());
        return rootEntry.buildTree(true);
    }

    /** The entry of a path relative to the project's folder in the last tree read, or null. */
    public Bundle resolve(String key) {
        if (key == null) {
            return null;
        }
        if (rootEntry == null) {
            getRootBundle();
        }
        return rootEntry == null ? null : rootEntry.find(Paths.get(key));
    }

    /** Keeps a table of the project's files: {@link #refreshFiles} reloads it. */
    public void attach(TreeTable table) {
        if (!fileTables.contains(table)) {
            fileTables.add(table);
        }
    }

    /** Reads the project's folder again into the tables attached. */
    public void refreshFiles() {
        for (TreeTable table : fileTables) {
            table.getTreeModel().setBundle(getRootBundle());
            table.refresh();
        }
    }

    /** The session's projects: the active one, when there is one. */
    public List<Project2> getProjects() {
        Project2 project = getActiveProject();
        return project == null ? Collections.emptyList() : List.of(project);
    }

    /** Closes the popup menus that are open (before the preferences open a file chooser). */
    public void hidePopups() {
        MenuSelectionManager.defaultManager().clearSelectedPath();
    }

    // ---- what the inspection workbench (MainFrame4) puts in the session

    private final List<KeyEventHandler> keyHandlers = new CopyOnWriteArrayList<>();
    private final List<MouseListener> inputListeners = new CopyOnWriteArrayList<>();
    private final List<AppContext> views = new CopyOnWriteArrayList<>();
    private final List<Host2> hosts = new CopyOnWriteArrayList<>();

    /** Who registers the session's windows for the key dispatch: the application's key manager. */
    public static Context2 getWindowManager() {
        return Context2.getKeyManager();
    }

    /** The program's main window. */
    public JFrame getMainWindow() {
        return Context2.current() == null ? null : Context2.current().getFrame();
    }

    /** A component that is handed the session's key events ({@link #dispatchKey}). */
    public void addKeyHandler(KeyEventHandler handler) {
        if (handler != null && !keyHandlers.contains(handler)) {
            keyHandlers.add(handler);
        }
    }

    /** Hands a key event to the key handlers until one handles it; true when one did. */
    public boolean dispatchKey(KeyEvent event) {
        for (KeyEventHandler handler : keyHandlers) {
            if (handler.handleKeyEvent(event)) {
                return true;
            }
        }
        return false;
    }

    /** A view's mouse navigation, which the session's views share (null: none). */
    public void addInputListener(MouseListener listener) {
        if (listener != null && !inputListeners.contains(listener)) {
            inputListeners.add(listener);
        }
    }

    /** A 3D view of the session: it is one of the context's views too. */
    public void addView(AppContext view) {
        if (!views.contains(view)) {
            views.add(view);
        }
        if (Context2.current() != null) {
            Context2.current().addView(view);
        }
    }

    /** A table host of the session. */
    public void addHost(Host2 host) {
        if (!hosts.contains(host)) {
            hosts.add(host);
        }
    }

    /** Shows a status message of the session in the log (a warning above level 0). */
    public void showStatus(Messages title, int level, Messages message) {
        String text = (title == null ? "" : title.toString()) + (message == null || message.toString().isEmpty() ? "" : ": " + message);
        if (level > 0) {
            Log.logger.warn(text);
        } else {
            Log.logger.info(text);
        }
    }

    // ---- the session's values the profile keeps (ResultsDialog) ----

    private final Map<String, String> state = new ConcurrentHashMap<>();

    /** Keeps a value of the session ("results.path": the results folder loaded last). */
    public void putState(String key, String value) {
        state.put(key, value);
    }

    /** A copy of the session's values, for the profile ({@link Settings#update(Map)}). */
    public Map<String, String> snapshot() {
        return new HashMap<>(state);
    }
}
