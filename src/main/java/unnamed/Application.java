package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import javax.swing.SwingUtilities;

import geom.Host;

import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3d;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * The program's application object: it reaches the open project session.
 */
public class Application {

    public AppContext3 getContext() {
        return AppContext3.getInstance();
    }

    private static final Map<Project2, Frame3D> frames = new ConcurrentHashMap<>();
    private static final Frame3D worldFrame = new Frame3D();
    private static final Node2 root = new Node2("root", null);

    /**
     * The reference frame of a project's model, which its gizmos align to: one frame per project,
     * changed in place; the world frame for no project.
     */
    public static Frame3D getFrame(Project2 project) {
        return project == null ? worldFrame : frames.computeIfAbsent(project, p -> new Frame3D());
    }

    /** The root of the scene's item tree. */
    public static Node2 getRoot() {
        return root;
    }

    /** The frame of a project's model ({@link #getFrame}). */
    public static Frame3D loadModel(Project2 project) {
        return getFrame(project);
    }

    /** The configuration of the open project session, or null when the session holds none. */
    public static Config getConfig() {
        return AppContext3.getInstance().getComponent(Config.class);
    }

    private static final Application instance = new Application();
    private final Settings2 settings = new Settings2();

    /** The program's one application object. */
    public static Application getInstance() {
        return instance;
    }

    /** The application's property map (display settings such as "decimals"). */
    public Settings2 getSettings() {
        return settings;
    }

    private static Node2 selectedNode;

    /** The node selected in the views, or null. */
    public static Node2 getSelectedNode() {
        return selectedNode;
    }

    public static void setSelectedNode(Node2 node) {
        selectedNode = node;
    }

    /** The scene the selected node is in (its topmost node), or null without a selection. */
    public static Node2 getActiveScene() {
        Node2 scene = selectedNode;
        while (scene != null && scene.getParent() != null) {
            scene = scene.getParent();
        }
        return scene;
    }

    private final UnitSettings unitSettings = new UnitSettings();

    /** How lengths are shown. */
    public UnitSettings getUnitSettings() {
        return unitSettings;
    }

    /** Selects an item in the views (the selected node when it is one). */
    public void select(Object item) {
        if (item instanceof Node2) {
            setSelectedNode((Node2) item);
        }
    }

    /** The session's active project, or null. */
    public static Project2 activeProject() {
        return AppContext3.getInstance().getActiveProject();
    }

    /** The document new shapes go in: the session's current document, or null without a project. */
    public static Document2 getDocument() {
        Project2 project = activeProject();
        return project == null ? null : project.getContext().getCurrent(true);
    }

    /** The session's active project, or null. */
    public static Project2 getCurrent() {
        return activeProject();
    }

    /** The coordinate-system profiles known: the open project's, when it has one and it is asked for. */
    public static Profile[] getProfiles(boolean withProject) {
        List<Profile> profiles = new ArrayList<>();
        Config config = withProject ? getConfig() : null;
        if (config != null && config.getProfile() != null) {
            profiles.add(config.getProfile());
        }
        return profiles.toArray(new Profile[0]);
    }

    /** The profile files are imported in by default: the first known, or null. */
    public Profile getDefaultProfile() {
        Profile[] profiles = getProfiles(true);
        return profiles.length == 0 ? null : profiles[0];
    }

    private final ViewSettings viewSettings = new ViewSettings();

    /** How the views show coordinates. */
    public ViewSettings getViewSettings() {
        return viewSettings;
    }

    /** The open project session's project, or null when no project is open. */
    public Project2 getSession() {
        return activeProject();
    }

    private static final TableRegistry tableRegistry = new TableRegistry();

    /** The entry tables of the open windows. */
    public static TableRegistry getTableRegistry() {
        return tableRegistry;
    }

    /* The interactive tool the views hand their clicks to (ToolEditorPanel). */

    private ToolHandler activeTool;

    /**
     * Starts a tool on a target: it is the active tool, and the context's 3D views hand it their clicks,
     * until it is done.
     */
    public void register(ToolHandler tool, Object target, Function<Object, ToolResult> callback) {
        setInteractive(true);
        activeTool = tool;
        if (Context2.current() != null) {
            for (AppContext view : Context2.current().getViews()) {
                view.getCanvas().removeMouseListener(toolClicks);
                view.getCanvas().addMouseListener(toolClicks);
            }
        }
        tool.start(target, callback);
    }

    /**
     * A left click in a view goes to the active tool, with the point of the scene it hit, else the point
     * where it meets the box of a part of the current document, if any.
     */
    private final MouseAdapter toolClicks = new MouseAdapter() {
        @Override
        public void mouseClicked(MouseEvent e) {
            ToolHandler tool = activeTool;
            if (tool == null || !SwingUtilities.isLeftMouseButton(e)) {
                return;
            }
            RenderContext canvas = (RenderContext) e.getComponent();
            ClickEvent click = new ClickEvent(canvas, ActionContext.of(List.of()), e.getPoint());
            Point3d eye = canvas.pickPoint(e.getX(), e.getY());
            Vector3d ray = canvas.pickDirection(e.getX(), e.getY(), null);
            PickResult hits = canvas.intersect(eye, ray);
            if (hits != null && hits.getNearest() != null) {
                click.position = new Host(hits.getNearest().getPosition());
            } else if (getDocument() != null) {
                List<PickResult.Hit> parts = new ArrayList<>();
                getDocument().forEachDocument(document -> document.getHandles().forEach(part -> parts.add(part.intersect(eye, ray))));
                parts.stream().filter(Objects::nonNull).min(Comparator.comparingDouble(PickResult.Hit::getDistance))
                        .ifPresent(hit -> click.position = new Host(hit.getPosition()));
            }
            tool.handleEvent(click);
        }
    };

    /** The tool that takes the views' clicks, or null when they select. */
    public ToolHandler getActiveTool() {
        return activeTool;
    }

    /** Whether the views select on a click (true): the active tool, if any, is stopped. */
    public void setInteractive(boolean interactive) {
        if (interactive && activeTool != null) {
            activeTool.stop();
            activeTool = null;
        }
    }

    private static StationGraphNode rootNode;

    /** The root of the station graph: the world frame images are placed in. */
    public static synchronized StationGraphNode getRootNode() {
        if (rootNode == null) {
            rootNode = new StationGraphNode();
        }
        return rootNode;
    }

    /** The size, in pixels, of the markers drawn over the views' points. */
    public int getMarkerSize() {
        return 12;
    }

    /** The program's licence when one is valid, else null. */
    public IntegrityCheck getLicense() {
        IntegrityCheck check = Settings.getInstance().getIntegrityCheck();
        return check != null && check.isValid() ? check : null;
    }

    // ---- the coordinate-system profiles the profile browser lists (ItemBrowserDialog, TripleTogglePanel)

    private static final ProfileSelection profileSelection = new ProfileSelection();
    private static final List<PresetProfile> presets = new ArrayList<>(
            List.of(new PresetProfile("Default", null)));

    /** The profile in force. */
    public static ProfileSelection getProfileSelection() {
        return profileSelection;
    }

    /**
     * The profiles to choose from: the presets (the program's default and the open project's, kept
     * once seen), then, when asked, the custom profiles of the running context.
     */
    public static Profile[] listProfiles(boolean withCustom) {
        for (Profile projectProfile : getProfiles(true)) {
            if (presets.stream().noneMatch(p -> p.getName().equals(projectProfile.getName()))) {
                presets.add(new PresetProfile(projectProfile.getName(), projectProfile.getProperties()));
            }
        }
        List<Profile> profiles = new ArrayList<>(presets);
        if (withCustom && Context2.current() != null) {
            profiles.addAll(Context2.current().getCustomProfiles());
        }
        return profiles.toArray(new Profile[0]);
    }

    /** The profile in force, else the default one. */
    public Profile getActiveProfile() {
        Profile profile = profileSelection.getProfile();
        return profile != null ? profile : getDefaultProfile() != null ? getDefaultProfile() : presets.get(0);
    }

    /** A 3D view that the context draws and tells of its changes. */
    public void registerView(AppContext view) {
        if (Context2.current() != null) {
            Context2.current().addView(view);
        }
    }
}
