package unnamed;

/**
 * The program's application object: it reaches the open project session.
 */
public class Application {

    public AppContext3 getContext() {
        return AppContext3.getInstance();
    }

    private static final java.util.Map<Project2, Frame3D> frames = new java.util.concurrent.ConcurrentHashMap<>();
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
}
