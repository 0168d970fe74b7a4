package unnamed;

import java.awt.Container;
import java.awt.image.BufferedImage;
import java.io.FileNotFoundException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Point3f;
import org.jogamp.vecmath.Vector3d;
import org.jogamp.vecmath.Vector3f;

import app.match.MatchingUtils;
import bibliothek.gui.Dockable;
import java.awt.Window;
import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The application behind the main frame: it opens the project of a start in the main frame
 * ({@link ToolFrame}) and handles the frame's commands.
 */
public class AppContext4 extends ActiveProject {

    /** Commands of the main frame's menu: open the windows that nothing else opens, and exit. */
    public static final String DATABASE_IMPORT = "dbimport", DATABASE_LIST = "dblist", MATCHING = "matching",
            CALIBRATION = "calibration", ITEM_PROPERTIES = "itemproperties", IMAGES = "images", RECORD = "record",
            IMPORT_MODELS = "importmodels", GEO_IMAGE = "geoimage", CONVERSION = "conversion", IMAGE_EDITOR = "imageeditor",
            SCHEDULE = "schedule", NEW_SEQUENCE = "newsequence", PUBLISH = "publish", EXPORT_FOLDER = "exportfolder",
            ENTRY_TABLE = "entrytable", PICK_FILE = "pickfile", AXIS_LOCKS = "axislocks", WORKBENCH = "workbench",
            VIEW_SETTINGS = "viewsettings", RESULTS = "results", PREFERENCES = "preferences";
    public static final String OPTIONS = "options", SETTINGS = "settings", LANGUAGE = "language", PROFILE = "profile",
            LICENCE = "licence", ABOUT = "about", SPLASH = "splash", EXIT = "exit";
    public static final String TOP_VIEW = "topview", UPLOAD = "upload", SURVEY_REPORT = "surveyreport";

    public static final String TOOL_EDITOR = "tooleditor";
    public static final String DOCUMENT_RECORD = "documentrecord", MODEL_SCAN = "modelscan", PROJECT_LICENCE = "projectlicence",
            BUG_REPORT = "bugreport", CHECK_OBJECTS = "checkobjects",
            UNIT_EXPORT = "unitexport", META_IMPORT = "metaimport";
    public static final String TRANSFORM_STEPS = "transformsteps";
    private static final String[] COMMANDS = { DATABASE_IMPORT, DATABASE_LIST, MATCHING, CALIBRATION, ITEM_PROPERTIES,
            IMAGES, RECORD, IMPORT_MODELS, GEO_IMAGE, CONVERSION, IMAGE_EDITOR, SCHEDULE, NEW_SEQUENCE, PUBLISH,
            EXPORT_FOLDER, ENTRY_TABLE, PICK_FILE, AXIS_LOCKS, WORKBENCH, VIEW_SETTINGS, RESULTS, PREFERENCES, TOOL_EDITOR,
            DOCUMENT_RECORD, MODEL_SCAN, CHECK_OBJECTS, UNIT_EXPORT, META_IMPORT, PROJECT_LICENCE, BUG_REPORT, TOP_VIEW, UPLOAD, SURVEY_REPORT, TRANSFORM_STEPS, OPTIONS,
            SETTINGS, LANGUAGE, PROFILE, LICENCE, ABOUT, SPLASH, EXIT };

    /** The commands whose windows show the open project: without one, they say so instead. */
    private static final Set<String> PROJECT_COMMANDS = Set.of(NEW_SEQUENCE, EXPORT_FOLDER, ENTRY_TABLE, PICK_FILE,
            AXIS_LOCKS, WORKBENCH, PREFERENCES);

    private static String[] startupArgs;

    protected Application application = new Application();
    private Settings settings = Settings.getInstance();
    private Component3 mainView;
    private boolean active;
    private OptionsDialog renderOptions;

    /** The command line of the start, or null before a start. */
    public static String[] getStartupArgs() {
        return startupArgs;
    }

    @Override
    public AppContext4 getAppContext() {
        return this;
    }

    /** Opens the configuration's project in the main view and starts the session. */
    @Override
    public ResultCode launch(Settings settings, Config config, Map<String, String> args) {
        this.settings = settings;
        startupArgs = args.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).toArray(String[]::new);
        AppContext3.start(config, settings);
        CacheSettings.initialize(settings.getDataPath());
        AppConfig appConfig = new AppConfig(args);
        FileObject file = resolveFile(appConfig, new ExecutionContext(new ArrayList<>()), defaultFile(config));
        mainView = createView(appConfig, BuildInfo.getInfo(), file);
        onStart(new ProgressMonitor("Start-up"));
        return ResultCode.SUCCESS;
    }

    private static FileObject defaultFile(Config config) {
        Path path = config == null ? null : config.getProjectFile();
        try {
            return path == null ? null : FileObject.open(path, false);
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    /** Whether this session shows windows. */
    public boolean supportsGui() {
        return true;
    }

    /** Opens the main frame on the file; its menu's commands come back to {@link #handleCommand(String)}. */
    protected Component3 createView(AppConfig config, String url, FileObject file) {
        ToolFrame toolFrame = new ToolFrame(this, file == null ? url : url + " - " + file.getPath());
        JMenuBar menuBar = new JMenuBar();
        JMenu menu = new JMenu(Messages.get("appcontext4.menu.tools"));
        for (String command : COMMANDS) {
            JMenuItem item = new JMenuItem(Messages.get("appcontext4.menu." + command));
            item.setActionCommand(command);
            item.addActionListener(toolFrame);
            menu.add(item);
        }
        menuBar.add(menu);
        toolFrame.setJMenuBar(menuBar);
        setCommandHandler(CommandKey.SET_ITEM_CREATE_MODE_CLASS, this::startCreateTool);
        WindowManager.install(toolFrame, this);
        toolFrame.setSize(getPreferences().getInt("frame.width", 1024), getPreferences().getInt("frame.height", 768));
        toolFrame.setLocationRelativeTo(null);
        frame = toolFrame;
        toolFrame.setVisible(true);
        getState().add(WindowState.INITIALIZED);
        return () -> {
            relabel(menu);
            SwingUtilities.updateComponentTreeUI(toolFrame);
        };
    }

    /** Gives the menu and its commands' items their texts in the language in force. */
    private static void relabel(JMenu menu) {
        menu.setText(Messages.get("appcontext4.menu.tools"));
        for (int i = 0; i < menu.getItemCount(); i++) {
            JMenuItem item = menu.getItem(i);
            if (item != null) {
                item.setText(Messages.get("appcontext4.menu." + item.getActionCommand()));
            }
        }
    }

    /** The project file to open: the one the start names. */
    protected FileObject resolveFile(AppConfig config, ExecutionContext context, FileObject defaultFile) {
        return defaultFile;
    }

    public boolean isActive() {
        return active;
    }

    public void onStart(ProgressMonitor monitor) {
        active = true;
        Log.logger.info(Messages.get("appcontext4.started", monitor));
    }

    public void stop() {
        active = false;
    }

    public Component3 getMainView() {
        return mainView;
    }

    @Override
    public Settings getSettings() {
        return settings;
    }

    /** Handles a command of the main frame. */
    public void handleCommand(String command) {
        JFrame frame = getFrame();
        if (PROJECT_COMMANDS.contains(command) && currentDocument() == null) {
            return;
        }
        switch (command) {
            case DATABASE_IMPORT:
                DatabaseTool.importWorkbook(frame);
                break;
            case DATABASE_LIST:
                DatabaseTool.listRows(frame);
                break;
            case MATCHING:
                MatchingUtils.runInFolder(frame);
                break;
            case CALIBRATION:
                CalibrationDialog.calibrate(frame, Handler.getInstance());
                break;
            case ITEM_PROPERTIES:
                SharingActions.showDialog(Application.getSelectedNode());
                break;
            case IMAGES:
                showImageList();
                break;
            case RECORD:
                new RecordingDialog(frame);
                break;
            case IMPORT_MODELS:
                FileImportDialog.show((ToolFrame) frame, this, getSettings());
                break;
            case GEO_IMAGE:
                new ImportDialog(frame, null, ImportType.PANO, "");
                break;
            case TOOL_EDITOR:
                showToolEditor();
                break;
            case TRANSFORM_STEPS:
                showTransformSteps();
                break;
            case CONVERSION:
                new UnitConversionDialog(frame, null, Application.getConfig(), DialogMode.FREE).setVisible(true);
                break;
            case IMAGE_EDITOR:
                showImageEditor();
                break;
            case SCHEDULE:
                ScheduleSettings.show(this);
                break;
            case NEW_SEQUENCE:
                showNewSequence();
                break;
            case PUBLISH:
                showPublishing();
                break;
            case EXPORT_FOLDER:
                MainFrame5.open(this);
                break;
            case ENTRY_TABLE:
                new MainFrame3(this, null, null, AppSettings.defaults).showPanel(true);
                break;
            case PICK_FILE:
                new PathPickerDialog(frame, this, settings, new ResourceLocator(), null).initialize().showDialog();
                break;
            case AXIS_LOCKS:
                showAxisLocks();
                break;
            case WORKBENCH:
                new MainFrame4(AppContext3.getInstance(), null, "", new Settings2()).setPanelsVisible(true);
                break;
            case VIEW_SETTINGS:
                new SettingsDialog4(frame, this).setVisible(true);
                break;
            case RESULTS:
                new ResultsDialog(frame, this, settings, new ResourceLocator()).showWindow(true);
                break;
            case PREFERENCES:
                new SettingsDialog3(frame, this).setVisible(true);
                break;
            case DOCUMENT_RECORD:
                showDocumentRecord();
                break;
            case MODEL_SCAN:
                scanModelFiles();
                break;
            case CHECK_OBJECTS:
                checkObjects();
                break;
            case UNIT_EXPORT:
                exportUnits();
                break;
            case META_IMPORT:
                mergeAttributes();
                break;
            case PROJECT_LICENCE:
                checkProjectLicence();
                break;
            case BUG_REPORT:
                new BugReporter(settings).sendReport();
                break;
            case TOP_VIEW:
                TopViewPanel.open(this);
                break;
            case UPLOAD:
                WebPageRegion.showMainWindow();
                break;
            case SURVEY_REPORT:
                exportSurveyReport();
                break;
            case OPTIONS:
                showRenderOptions();
                break;
            case SETTINGS:
                SettingsDialog.show(this);
                break;
            case LANGUAGE:
                new LanguageDialog(this, getFrame(), Locale.getDefault().getLanguage()).setVisible(true);
                break;
            case PROFILE:
                showProfile();
                break;
            case LICENCE:
                DialogUtils.showLicenceDialog(getFrame(), settings);
                break;
            case ABOUT:
                new InfoDialog(this, getFrame(), settings).setVisible(true);
                break;
            case SPLASH:
                EntryKey entry = AppContext3.getInstance().getComponent(EntryKey.class);
                if (entry == null) {
                    log(Messages.TITLE, new Messages("appcontext4.noproject"), LogLevel.INFO, null);
                } else {
                    new AboutFrame(settings, BuildInfo.getInfo(), entry).setVisible(true);
                }
                break;
            case EXIT:
                exitApplication();
                break;
            default:
                Log.logger.warn(Messages.get("appcontext4.unknown", command));
        }
    }

    /** Shows the render options: one dialog for the session, which keeps the options it was given. */
    private void showRenderOptions() {
        if (renderOptions == null) {
            renderOptions = new OptionsDialog(getFrame());
        }
        renderOptions.setVisible(true);
    }

    /**
     * Sets the profile up for the open project; a confirmed profile is stored: its settings, and its
     * record of the project in its folder.
     */
    private void showProfile() {
        ProfileCatalog catalog = settings.getProfileCatalog();
        ProfileSetupDialog dialog = new ProfileSetupDialog(settings, catalog, AppContext3.getInstance().getComponent(EntryKey.class));
        if (dialog.saved) {
            settings.save();
            if (dialog.getCurrentFile() != null) {
                catalog.prepare(dialog.getCurrentFile(), false, settings.getDirectory().toString(), settings.getTempDirectory());
            }
        }
    }

    /** Writes the survey report of the open project's folder (its {@code session.properties} and images) and shows it. */
    private void exportSurveyReport() {
        EntryKey entry = AppContext3.getInstance().getComponent(EntryKey.class);
        try {
            if (entry != null && new ReportExporter(new Session(entry.getFolder())).export()) {
                HtmlPagePanel.showFile(this, getProject(), entry.getFolder().resolve("report").resolve(ReportExporter.outputFileName));
                return;
            }
        } catch (IOException e) {
            Log.logger.error(e.getMessage());
        }
        log(Messages.TITLE, new Messages("appcontext4.report.failed"), LogLevel.ERROR, null);
    }

    /** Shows a new, empty image list. */
    private void showImageList() {
        ImageSet set = new ImageSet();
        set.setName(Messages.get("imagelist.default.name"));
        new ImageListDialog(getFrame()).showImageSet(set);
    }

    /** Opens the image editor on a picture of the main frame's content. */
    private void showImageEditor() {
        Container content = getFrame().getContentPane();
        BufferedImage shot = new BufferedImage(Math.max(1, content.getWidth()), Math.max(1, content.getHeight()), BufferedImage.TYPE_INT_RGB);
        content.paint(shot.getGraphics());
        new ImageEditorDialog(getFrame(), shot, this, 1).setVisible(true);
    }

    /** Opens the 4D schedule with the sequence editor on no sequence: the schedule's first folder. */
    private void showNewSequence() {
        MainWindow window = ScheduleSettings.show(this);
        SequenceCameraEditor dialog = new SequenceCameraEditor(Messages.get("appcontext4.menu.newsequence"), window, null);
        window.getWorkspace().addWindow(dialog);
        dialog.setVisible(true);
        dialog.pack();
    }

    /** Opens the publishing dialog on the current project, or says that there is none. */
    private void showPublishing() {
        Project project = Workspace.getInstance().getCurrentProject();
        if (project == null) {
            JOptionPane.showMessageDialog(getFrame(), Messages.get("publish.noproject"));
        } else {
            project.reload();
            new PublishDialog(getFrame(), project).showAndWait();
        }
    }

    /** Opens the axis locks and profiles in a dialog, on the current item. */
    private void showAxisLocks() {
        JDialog dialog = new JDialog(getFrame(), Messages.get("appcontext4.menu.axislocks"));
        TripleTogglePanel panel = new TripleTogglePanel(this);
        panel.selectCurrentItem(this);
        dialog.add(panel);
        dialog.pack();
        dialog.setLocationRelativeTo(getFrame());
        dialog.setVisible(true);
    }

    /** Opens the direction editor: its buttons start the tools that pick or draw a direction in the views. */
    private void showToolEditor() {
        JDialog dialog = new JDialog(getFrame(), Messages.get("appcontext4.menu.tooleditor"));
        dialog.add(new ToolEditorPanel(new Messages("tool.editor.title"), true, true, Position2.POSITION3, Access.ENABLED, null));
        dialog.pack();
        dialog.setLocationRelativeTo(getFrame());
        dialog.setVisible(true);
    }

    /** Opens the transform steps: its buttons move or turn the selected part by a step along an axis of its gizmo. */
    private void showTransformSteps() {
        JDialog dialog = new JDialog(getFrame(), Messages.get("appcontext4.menu.transformsteps"));
        TransformPanel panel = new TransformPanel(this, dialog, "", 0, 0);
        panel.addStepListener(event -> getWalkView().redrawDocument());
        panel.setPreferredSize(null);
        dialog.add(panel);
        dialog.pack();
        dialog.setLocationRelativeTo(getFrame());
        dialog.setVisible(true);
    }

    /** The current document, or null after saying that no project is open. */
    private Document2 currentDocument() {
        Document2 document = Application.getDocument();
        if (document == null) {
            log(Messages.TITLE, new Messages("appcontext4.noproject"), LogLevel.INFO, null);
        }
        return document;
    }

    /** Opens the record of the current document. */
    private void showDocumentRecord() {
        Document2 document = currentDocument();
        if (document != null) {
            new DocumentDialog(getFrame(), settings, document).showAndGet();
        }
    }

    /** Asks for a folder and counts the model files of its tree in a small window. */
    private void scanModelFiles() {
        JFileChooser chooser = new ChooserDialog();
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        if (chooser.showOpenDialog(getFrame()) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        JDialog dialog = new JDialog(getFrame(), Messages.get("appcontext4.menu.modelscan"));
        JLabel status = new JLabel();
        dialog.add(status);
        new FileScanner(chooser.getSelectedFile(), status, null, null).scan(chooser.getSelectedFile());
        dialog.setSize(420, 90);
        dialog.setLocationRelativeTo(getFrame());
        dialog.setVisible(true);
    }

    /**
     * Asks for a CSV file of objects and checks it; the objects are placed in the configuration's document. A file
     * that is not there is named to the user.
     */
    private void checkObjects() {
        JFileChooser chooser = new ChooserDialog();
        if (chooser.showOpenDialog(getFrame()) == JFileChooser.APPROVE_OPTION) {
            CheckTask task = new CheckTask(Application.getConfig(), null);
            task.setPath(chooser.getSelectedFile().toPath());
            if (!task.run() && !task.pathExists()) {
                JOptionPane.showMessageDialog(getFrame(), task.getLogText(), task.getTitle(), JOptionPane.WARNING_MESSAGE);
            }
        }
    }

    /**
     * Asks for a folder and writes the current document's tree there: as XML, as report, detailed report
     * and serial file, and the profile, data and summary files of each group of its parts.
     */
    private void exportUnits() {
        Document2 document = currentDocument();
        JFileChooser chooser = new ChooserDialog();
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        if (document == null || chooser.showOpenDialog(getFrame()) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        Path folder = chooser.getSelectedFile().toPath();
        String name = document.getName();
        Matrix4d identity = new Matrix4d();
        identity.setIdentity();
        Map<String, List<DocumentHandle>> groups = UnitFormatter.groupByName(document);
        boolean written = UnitFormatter.writeXml(folder.resolve(name + ".xml").toFile(), document, identity)
                && UnitFormatter.writeReportDefault(folder.resolve(name + ".report.txt").toFile(), document, identity)
                && UnitFormatter.writeDetailedReport(folder.resolve(name + ".details.txt").toFile(), document, identity, false)
                && UnitFormatter.writeSerial(folder.resolve(name + ".ser").toFile(), document, identity)
                && UnitFormatter.writeAllFiles(folder, groups) && UnitFormatter.writeMapFiles(folder, groups)
                && UnitFormatter.writeSummaryFiles(folder, groups);
        JOptionPane.showMessageDialog(getFrame(), Messages.get(written ? "appcontext4.unitexport.done" : "appcontext4.unitexport.failed", folder));
    }

    /**
     * Asks for a model file and merges its attribute backup (the {@code .att} file beside it) into its tree,
     * which goes into the current document and is written back to the file.
     */
    private void mergeAttributes() {
        Document2 document = currentDocument();
        JFileChooser chooser = new ChooserDialog();
        if (document != null && chooser.showOpenDialog(getFrame()) == JFileChooser.APPROVE_OPTION) {
            DocumentLoader3 loader = new DocumentLoader3(Context2.getDefault(), chooser.getSelectedFile());
            loader.setLayout(document.getActiveLayer(true));
            MetaImportTask.createAndRun(loader);
        }
    }

    /** Checks the licence file of the open project; its checker tells what it refuses. */
    private void checkProjectLicence() {
        EntryKey entry = AppContext3.getInstance().getComponent(EntryKey.class);
        if (entry == null) {
            log(Messages.TITLE, new Messages("appcontext4.noproject"), LogLevel.INFO, null);
        } else {
            new LicenseChecker2(getFrame(), FileSource.getInstance(), entry);
        }
    }

    /** Ends the session and the program. */
    public void exitApplication() {
        stop();
        close();
        System.exit(0);
    }

    /** The playback loops (settings' bindings). */
    public boolean enabledOption;

    /** Frames drawn per playback step; 0 for the default. */
    public int limit;

    /** Steps per clock tick; 0 for the default. */
    public int count;

    /** The views are kept in step with the clock. */
    public boolean flagOption;

    /** Scale of the clock's time factor. */
    public float multiplier = 1f;

    /** The window the application's dialogs belong to (its main frame), or null. */
    public Window getWindow() {
        return getFrame();
    }

    /** The project this application works on: the application itself. */
    public ActiveProject getActiveProject() {
        return this;
    }

    /** Whether the user's profile is in simple mode (fewer tools in the toolbars). */
    public boolean isSimpleMode() {
        return settings != null && settings.isSimpleMode();
    }

    /** Whether the user's profile shows the advanced tools (not simple mode). */
    public boolean isAdvancedMode() {
        return !isSimpleMode();
    }

    /** The document new items go in: the selected one, or null (the creation toolbar). */
    public DocumentHandle getDocument() {
        Node2 node = Application.getSelectedNode();
        return node instanceof DocumentHandle ? (DocumentHandle) node : null;
    }

    /**
     * Makes a click in the views create items of the type (the creation toolbar) in the document
     * ({@link #getDocument()}) and tells the command's handler.
     *
     * @return false when there is no document
     */
    public boolean setCreateMode(int typeId, String variant) {
        DocumentHandle document = getDocument();
        if (document == null) {
            return false;
        }
        document.setCreateMode(typeId, variant);
        execute(CommandKey.SET_ITEM_CREATE_MODE_CLASS, document);
        return true;
    }

    /**
     * Starts what makes the kind of item the creation toolbar chose (a part holding the create mode, or a
     * configured button's type): the sphere fit takes the next four clicks in the views, the route sweeps
     * the sphere the views' next click selects along the route the click after selects, an extrusion takes
     * the next two (the opposite corners of a box); any other kind leaves the views selecting.
     */
    private Object startCreateTool(Object choice) {
        boolean sphereFit = choice instanceof DocumentHandle
                ? ((DocumentHandle) choice).getCreateMode() == 3408
                        && "fit".equals(((DocumentHandle) choice).getProperty("create.variant"))
                : "sphere.fit".equals(choice);
        boolean extrusion = choice instanceof DocumentHandle ? ((DocumentHandle) choice).getCreateMode() == ExtrudedPolygon.TYPE_ID
                : "extrusion".equals(choice);
        if (sphereFit) {
            Application.getInstance().register(new RouteFinderTool(List.of(), 4), null, this::createdItem);
        } else if ("route".equals(choice)
                || choice instanceof DocumentHandle && ((DocumentHandle) choice).getCreateMode() == 1002) {
            Application.getInstance().register(new BaseShapeTool(List.of(), 2), null, this::createdItem);
        } else if (extrusion) {
            DragHandler corners = new DragHandler();
            Application.getInstance().register(corners, null,
                    diagonal -> createdItem(extrudedBox(new Point3d(corners.getAnchor(0)), (Vector3d) diagonal)));
        } else {
            Application.getInstance().setInteractive(true);
        }
        return Boolean.TRUE;
    }

    /**
     * Puts an extruded polygon in the current document: a box from a corner to the opposite one, its base in the
     * horizontal plane of the corner, raised by the height between the two.
     */
    private ExtrudedPolygon extrudedBox(Point3d corner, Vector3d diagonal) {
        float x = (float) corner.x, y = (float) corner.y, z = (float) corner.z;
        float x1 = (float) (x + diagonal.x), z1 = (float) (z + diagonal.z);
        ExtrudedPolygon box = new ExtrudedPolygon(this, Application.getConfig());
        box.setOutline(new ArrayList<>(List.of(new Point3f(x, y, z), new Point3f(x1, y, z), new Point3f(x1, y, z1), new Point3f(x, y, z1))),
                null, new Vector3f(0, 1, 0), diagonal.y, true);
        box.updateGeometry();
        box.setName(box.getDisplayName());
        Application.getDocument().add(box);
        return box;
    }

    /** Shows the item a creation tool made in the views. */
    private ToolResult createdItem(Object item) {
        refreshViews();
        return item != null ? ToolResult.SUCCESS : ToolResult.FAILED;
    }

    /** Whether the session is still loading its project. */
    public boolean isBusy() {
        return !isReady();
    }

    /** Whether the grid of the views shows its numbers or borders (the view settings' units tab). */
    public void setDisplayCursor(boolean display) {
        getViewSettings().put("grid.display", display);
    }

    /** Shows or hides the grid in the views, drawn again at once. */
    public void setCursorVisible(boolean visible) {
        getViewSettings().put("grid.visible", visible);
        apply(view -> {
        }, true);
    }

    /**
     * Tells the application about a command a window carried out: the command's handler gets the
     * window; a command without a handler is only logged.
     */
    public void fireCommand(CommandKey key, Object source) {
        if (!Boolean.TRUE.equals(query(key, source))) {
            Log.logger.debug("Command without handler: " + key);
            return;
        }
        execute(key, source);
    }

    // ---- the main frame's 3D view (ViewPanel)

    private final List<ModelListener> modelListeners = new CopyOnWriteArrayList<>();

    /** Redraws the application's 3D views (the 3D view's dock button). */
    public void execute() {
        refreshViews();
    }

    /** Whether a project is open with data to show. */
    public boolean hasActiveData() {
        AppContext3 session = AppContext3.current();
        return session != null && session.getActiveProject() != null;
    }

    /** A view hears the model's events from now on. */
    public void addListener(ModelListener listener) {
        modelListeners.add(listener);
    }

    public void removeListener(ModelListener listener) {
        modelListeners.remove(listener);
    }

    /** Tells the model's listeners (the 3D views) about a change. */
    public void fireEvent(EventType type, Object source) {
        for (ModelListener listener : modelListeners) {
            listener.modelChanged(type, source);
        }
    }

    /* The state the preferences dialog (SettingsDialog3) stores, and the reloads after its changes. */

    /** The clock's step counter, its total, the version and time of the last stored state. */
    public int counter;
    public int totalCount;
    public String version = AppVersion.number();
    public long timestamp;

    /** The size of the toolbar icons: 16, 32 (default) or 48. */
    public int getIconSize() {
        int size = FileSource.getIconSize();
        return size > 0 ? size : 0x20;
    }

    public void setIconSize(int size) {
        System.setProperty("icon.size", String.valueOf(size));
    }

    /** Lays the main frame out and draws it again, its icons at the size in force. */
    public void reloadIcons() {
        JFrame frame = getFrame();
        if (frame != null) {
            frame.getContentPane().revalidate();
            frame.repaint();
        }
    }

    /** Lays the main frame's menus out again in the look and feel in force. */
    public void reloadMenus() {
        JFrame frame = getFrame();
        if (frame != null && frame.getJMenuBar() != null) {
            SwingUtilities.updateComponentTreeUI(frame.getJMenuBar());
        }
    }

    /** Reads the user's stored choices again. */
    public void reloadProperties() {
        FileSource.getInstance().reload();
    }

    /** Reads the profile's settings file again. */
    public void reloadSettings() {
        settings.loadPreferences();
    }

    /** The file a view shows was read again (the context menus' "Reload"): the views are drawn again. */
    public void onSourceChanged() {
        refreshViews();
    }

    /* The view toolbar's calls: the desktop (WindowManager) of the main frame. */

    /** The desktop, which handles the view toolbar's layout commands. */
    public WindowManager getHandler() {
        return WindowManager.getInstance();
    }

    /** The desktop session of the main frame (side panel, standalone or not). */
    public WindowManager getSession() {
        return WindowManager.getInstance();
    }

    /** The views (3D view docks) of the desktop; empty without one. */
    public List<ViewPanel> getDockables() {
        WindowManager manager = WindowManager.getInstance();
        return manager == null ? Collections.emptyList() : manager.getViews();
    }

    /** The desktop's view at that index. */
    public ViewPanel getDockable(int index) {
        return getDockables().get(index);
    }

    /** The desktop's main view: its first 3D view dock, or null. */
    public ViewPanel getMainDockable() {
        List<ViewPanel> views = getDockables();
        return views.isEmpty() ? null : views.get(0);
    }

    /** Puts the dockable on the desktop (when there is one and it is not null). */
    public void attachDockable(Dockable dockable) {
        WindowManager manager = WindowManager.getInstance();
        if (manager != null && dockable != null) {
            manager.show(dockable);
        }
    }

    /** Shows or hides the desktop's previews (the POV docks of the side panel). */
    public void togglePreview() {
        WindowManager manager = WindowManager.getInstance();
        if (manager != null) {
            manager.togglePreview();
        }
    }

    /** Records whether the side panel of the desktop is folded away (the view toolbar's layout). */
    public void setLayoutState(boolean folded) {
        getPreferences().putBoolean(WindowManager.FOLDED_KEY, folded);
    }

    /** The size of the toolbars' icons, in pixels. */
    public int getSizing() {
        return getIconSize();
    }
}
