package unnamed;

import javax.swing.JFileChooser;
import java.awt.Component;
import java.awt.Window;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.awt.Color;
import java.io.File;
import java.nio.file.Path;
import java.util.Arrays;
import javax.swing.MenuSelectionManager;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * The running program as its windows see it: the context the launcher creates. It keeps the
 * program's open windows and its state, and hands its work to the application behind the main
 * frame ({@link #getAppContext()}).
 */
public class ActiveProject extends Context2 {

    private final List<Window> windows = new CopyOnWriteArrayList<>();
    private final Set<WindowState> state = EnumSet.noneOf(WindowState.class);
    private AppContext4 appContext;

    /** The running program, or null before it starts. */
    public static ActiveProject getInstance() {
        return Context2.current() instanceof ActiveProject ? (ActiveProject) Context2.current() : null;
    }

    public static ActiveProject current() {
        return getInstance();
    }

    /** Runs the action on each running program (there is one at most). */
    public static void forEachProject(Consumer<ActiveProject> action) {
        ActiveProject project = getInstance();
        if (project != null) {
            action.accept(project);
        }
    }

    /** The application behind the main frame; created on first use. */
    public AppContext4 getAppContext() {
        if (appContext == null) {
            appContext = this instanceof AppContext4 ? (AppContext4) this : new AppContext4();
        }
        return appContext;
    }

    public Set<WindowState> getState() {
        return state;
    }

    /** The tree of the program's windows, whose root is the main frame. */
    public ActiveProject getTree() {
        return this;
    }

    public Component getRoot() {
        return getFrame();
    }

    public void addWindow(Window window) {
        windows.add(window);
    }

    public void removeWindow(Window window) {
        windows.remove(window);
    }

    /** Starts the application behind the main frame on the configuration. */
    @Override
    public ResultCode launch(Settings settings, Config config, Map<String, String> args) {
        return getAppContext().launch(settings, config, args);
    }

    private final List<DataChangeListener> listeners = new CopyOnWriteArrayList<>();
    private ResourceStrings resourceModel;

    public void addListener(DataChangeListener listener) {
        listeners.add(listener);
    }

    public void removeListener(DataChangeListener listener) {
        listeners.remove(listener);
    }

    /** Tells the listeners that a property of the program's data changed. */
    public void fireDataChanged(String property) {
        DataChangeEvent event = new DataChangeEvent(this, property);
        for (DataChangeListener listener : listeners) {
            listener.onStateChanged(event);
        }
    }

    /** The program's data: its settings and the operations on them. */
    public ActiveProject getDataModel() {
        return this;
    }

    public Settings getSettings() {
        return Settings.getInstance();
    }

    /** The list of the resources the profile compares with its folder. */
    public ResourceStrings getResourceModel() {
        if (resourceModel == null) {
            resourceModel = new ResourceStrings();
        }
        return resourceModel;
    }

    public Operation newOperation() {
        return new Operation();
    }

    /** An operation on the program's data; mode 1 chooses the folder of the resources. */
    public class Operation {

        private int mode;

        public Operation withMode(int mode) {
            this.mode = mode;
            return this;
        }

        public void execute() {
            if (mode != 1) {
                return;
            }
            JFileChooser chooser = new JFileChooser(ResourceStrings.indexer.path == null ? null : ResourceStrings.indexer.path.toFile());
            chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            if (chooser.showOpenDialog(getFrame()) == JFileChooser.APPROVE_OPTION) {
                ResourceStrings.indexer.path = chooser.getSelectedFile().toPath();
                getSettings().setResourcePath(ResourceStrings.indexer.path);
                fireDataChanged("resource.folder");
            }
        }
    }

    /** The identifier of the open project, or null. */
    public Object getProjectId() {
        EntryKey entry = AppContext3.getInstance().getComponent(EntryKey.class);
        return entry == null ? null : entry.getIdentifier();
    }

    /** Gets the windows ready for a file chooser: closes any open menu first. */
    public void prepareBrowse() {
        MenuSelectionManager.defaultManager().clearSelectedPath();
    }

    private JsCall messageBoard;

    /** The board of the project's message cards. */
    public synchronized JsCall getPanel() {
        if (messageBoard == null) {
            messageBoard = new JsCall();
        }
        return messageBoard;
    }

    private int playbackLimit;
    private boolean playbackLoop;
    private int clockCount;
    private boolean clockInStep;

    /** Sets the frames drawn per playback step; the listeners hear of "playback". */
    public void setLimit(int limit) {
        playbackLimit = limit;
        fireDataChanged("playback");
    }

    /** Sets whether the playback loops; the listeners hear of "playback". */
    public void setEnabledOption(boolean loop) {
        playbackLoop = loop;
        fireDataChanged("playback");
    }

    /** Sets the steps per clock tick; the listeners hear of "clock". */
    public void setCount(int count) {
        clockCount = count;
        fireDataChanged("clock");
    }

    /** Sets whether the views keep in step with the clock; the listeners hear of "clock". */
    public void setFlagOption(boolean inStep) {
        clockInStep = inStep;
        fireDataChanged("clock");
    }

    public int getLimit() {
        return playbackLimit;
    }

    public boolean isLooping() {
        return playbackLoop;
    }

    public int getCount() {
        return clockCount;
    }

    public boolean isInStep() {
        return clockInStep;
    }

    /** The main window of the project, or null before it shows. */
    public Window getMainWindow() {
        return getFrame();
    }

    private final FileRecords records = new FileRecords();

    /** What the project asks of its document records (validation mode, validator). */
    public ProjectServices getServices() {
        return new ProjectServices();
    }

    /** The project's document records. */
    public FileRecords getRecords() {
        return records;
    }

    /** The columns results are shown with: the column names of the application settings, or none. */
    public String[] getColumns() {
        String[] names = AppSettings.getNames();
        return names == null ? new String[0] : names;
    }

    private Project3 workspace;
    private DocumentHandle openedHandle;

    /** The 4D schedule the session shows. */
    public Project3 getWorkspace() {
        return workspace;
    }

    public void setWorkspace(Project3 workspace) {
        this.workspace = workspace;
    }

    /** The icons of the 4D window's tree tables (expanded/collapsed rows), by key, as resource paths. */
    public Settings2 getIconSettings() {
        Settings2 icons = new Settings2();
        icons.put("table.expanded", "icons/common/expand.png");
        icons.put("table.collapsed", "icons/common/collapse.png");
        icons.put("tree.expanded", "icons/common/expand.png");
        icons.put("tree.collapsed", "icons/common/collapse.png");
        return icons;
    }

    /**
     * Opens a document handle in the session (a result picked in the 4D window): it becomes the
     * opened handle, and the data listeners hear "open".
     */
    public void open(DocumentHandle handle, Object view, boolean add, boolean clamp) {
        openedHandle = handle;
        fireDataChanged("open");
    }

    /** The handle opened last, or null. */
    public DocumentHandle getOpenedHandle() {
        return openedHandle;
    }

    private final Settings2 viewState = new Settings2();
    private StatusBar statusBar;

    /** The view state the program's tables share: column name = width. */
    public Settings2 getViewState() {
        return viewState;
    }

    /** The status line tasks show their progress in. */
    public synchronized StatusBar getStatusBar() {
        if (statusBar == null) {
            statusBar = StatusBar.create();
        }
        return statusBar;
    }

    /* The session's project as the view settings dialog (SettingsDialog4) and its tabs use it. */

    /** The project the session works on, or null. */
    public Project2 getProject() {
        return AppContext3.getInstance().getActiveProject();
    }

    /** The panel showing the project's pages, or null. */
    public HtmlPagePanel getActivePage() {
        Project2 project = getProject();
        return project == null ? null : project.getPagePanel();
    }

    /** The detail the views prefetch, by the cache settings of the system. */
    public DetailLevel getDetailLevel() {
        return CacheSettings.createFromSystem().getPrefetchPolicy();
    }

    /**
     * Stores a view setting; when asked, the 3D views are drawn again and the data listeners
     * hear the key.
     */
    private void setViewSetting(String key, Object value, boolean update) {
        getViewSettings().put(key, value);
        if (update) {
            apply(view -> {
            }, true);
            fireDataChanged(key);
        }
    }

    /** The width of the grid's cells, in metres. */
    public void setGridWidth(double width, boolean update) {
        setViewSetting("grid.width", width, update);
    }

    /** The depth of the grid's lines, in metres. */
    public void setGridDepth(double depth, boolean update) {
        setViewSetting("grid.depth", depth, update);
    }

    /** The width of the walls, in metres. */
    public void setWallWidth(double width, boolean update) {
        setViewSetting("wall.width", width, update);
    }

    /** The opacity of the views' items, 0..1. */
    public void setOpacity(double opacity, boolean update) {
        setViewSetting("opacity", opacity, update);
    }

    /** The scale of the views. */
    public void setScale(double scale, boolean update) {
        setViewSetting("scale", scale, update);
    }

    /* The view adjustment (AdjustmentPanel): colour, vertical offset, level, strength, on/off. */

    /** The adjustment's level. */
    public double getAmount() {
        return getViewSettings().getDouble("adjustment.amount", 2.0);
    }

    public void setAmount(double amount, boolean update) {
        setViewSetting("adjustment.amount", amount, update);
    }

    /** The adjustment's vertical offset, -1..1. */
    public float getOffset() {
        return getViewSettings().getFloat("adjustment.offset", 0f);
    }

    public void setOffset(float offset, boolean update) {
        setViewSetting("adjustment.offset", offset, update);
    }

    /** The adjustment's strength. */
    public double getStrength() {
        return getViewSettings().getDouble("adjustment.strength", 0.0);
    }

    public void setStrength(double strength, boolean update) {
        setViewSetting("adjustment.strength", strength, update);
    }

    /** The views' background colour under the adjustment. */
    public Color getColor() {
        Object color = getViewSettings().get("adjustment.colour");
        return color instanceof Color c ? c : Color.WHITE;
    }

    public void setColor(Color color, boolean update) {
        setViewSetting("adjustment.colour", color, update);
    }

    /** Whether the adjustment is on. */
    public boolean isEnabled() {
        return getViewSettings().getInt("adjustment.enabled", 0) != 0;
    }

    /** Switches the adjustment on (1) or off (0). */
    public void setEnabled(int enabled, boolean update) {
        setViewSetting("adjustment.enabled", enabled, update);
    }

    // ---- the project's files (PathPickerDialog)

    /** The open project session. */
    public AppContext3 getContext() {
        return AppContext3.getInstance();
    }

    /** A path as the path field shows and opens it: whole, resolved from the project's folder; "" for none. */
    public String toDisplayPath(Path path) {
        if (path == null) {
            return "";
        }
        AppDirectory project = getContext().getProject();
        Path root = project == null ? null : project.getRootPath();
        if (root != null && path.toAbsolutePath().startsWith(root.toAbsolutePath())) {
            Path relative = root.toAbsolutePath().relativize(path.toAbsolutePath());
            return relative.toString().isEmpty() ? root.toString() : root.resolve(relative).toString();
        }
        return path.toString();
    }

    /** The filter the tables of the project's files apply: names containing the user's "files.filter" text, or none. */
    public ConditionNode2 getTableFilter() {
        String text = getPreferences().get("files.filter", null);
        return text == null || text.isEmpty() ? null
                : new ConditionNode2(new FilterCondition("name", Operator.O_CONTAINS_CASE_SENSITIVE, text, ValueType.V_STRING));
    }

    /** The open project's handle for moving its log, or null without a project. */
    public ProjectHandle getHandle() {
        Project2 project = getProject();
        return project == null ? null : new ProjectHandle(project, getSettings().getLogDirectory());
    }

    // ---- the results of the project (ResultsDialog) ----

    private final List<ProjectNode> resultNodes = new CopyOnWriteArrayList<>();
    private final DefaultTableModel resultModel = new DefaultTableModel(
            new Object[] {Messages.get("results.column.name"), Messages.get("results.column.file"), Messages.get("results.column.unit"),
                    Messages.get("results.column.enabled")}, 0) {
        private static final long serialVersionUID = 1L;

        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };
    private ResultTable resultTable;
    private AppContext resultsView;

    /** The model of the project's result nodes: it tells its listeners which result was chosen. */
    public Document3 getNodeModel() {
        return Document3.getInstance();
    }

    /** The 3D view the chosen result's model is shown in. */
    public void setViewPanel(AppContext view) {
        this.resultsView = view;
    }

    /** The table of the results loaded: choosing a row loads that result's model and shows it. */
    public synchronized ResultTable getResultTable() {
        if (resultTable == null) {
            resultTable = new ResultTable();
            resultTable.getSelectionModel().addListSelectionListener(e -> {
                if (!e.getValueIsAdjusting() && resultTable.getSelectedRow() >= 0) {
                    chooseResult(resultNodes.get(resultTable.convertRowIndexToModel(resultTable.getSelectedRow())));
                }
            });
        }
        return resultTable;
    }

    /** The rows of the results loaded: name, file, unit and whether the result is enabled. */
    public TableModel getResultModel() {
        return resultModel;
    }

    /** The columns the results can be filtered by (in {@link FilterPanel}'s form). */
    public String[] getFilterColumns() {
        return new String[] {"name=name;field=" + resultModel.getColumnName(0) + ";type=text"};
    }

    /** Loads the results of a folder: each file in it is a result node whose model is read from it. */
    public void loadPath(Path folder) {
        resultNodes.clear();
        resultModel.setRowCount(0);
        getNodeModel().fireCleared();
        File[] files = folder == null ? null : folder.toFile().listFiles(File::isFile);
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            ProjectNode node = new ProjectNode(getNodeModel());
            node.setName(Defaults.removeExtension(file.getName()));
            node.configure(file.getName(), file.getPath(), false);
            resultNodes.add(node);
            resultModel.addRow(new Object[] {node.getName2(), file.getName(), node.getUnit().getSymbol(), node.isEnabled()});
        }
        AppContext3.getInstance().putState("results.path", folder.toString());
    }

    /** The results loaded. */
    public List<ProjectNode> getResultNodes() {
        return resultNodes;
    }

    /** Shows a result: its model (prepared for the view with the node's unit, scale and state) in the results view. */
    public void chooseResult(ProjectNode node) {
        Document2 model = resultsView == null ? node.getModel() : node.createModel(resultsView);
        if (resultsView instanceof ResultsViewPanel) {
            ((ResultsViewPanel) resultsView).showModel(model);
        }
        getNodeModel().fireLoaded(node);
    }

    /** Lets the results go (the dialog closed). */
    public void closeResults() {
        getNodeModel().fireCleared();
        resultNodes.clear();
        resultModel.setRowCount(0);
        resultsView = null;
    }
}
