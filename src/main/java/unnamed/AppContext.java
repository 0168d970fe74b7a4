package unnamed;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseWheelEvent;

import javax.swing.BoxLayout;
import javax.swing.SwingUtilities;

import org.jogamp.vecmath.Matrix3d;
import org.jogamp.vecmath.Matrix4d;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.UIManager;
import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.Group;
import org.jogamp.java3d.View;
import org.jogamp.java3d.utils.universe.SimpleUniverse;
import org.jogamp.vecmath.Color3f;
import org.jogamp.vecmath.Point2d;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3d;
import org.jogamp.vecmath.Vector3f;
import render.MatchingUtils;

/**
 * Base of the program's views: a Swing panel (the 3D views, WalkView and PovPanel, extend it),
 * with the application accessor {@link #getContext()}.
 */
public class AppContext extends JPanel implements MatchingUtils {

    /** Whether views load their content only when it is shown. */
    public static boolean lazyMode;

    /** The open project session. */
    public static AppContext3 getContext() {
        return AppContext3.getInstance();
    }

    /**
     * Shows the popup menu of a set of entries.
     *
     * @param items the entries.
     * @param component the component the coordinates belong to, or null for screen coordinates.
     * @param x where the menu opens.
     * @param y where the menu opens.
     * @return the menu, shown unless it has no entries.
     */
    public static JPopupMenu showPopup(ItemSet items, Component component, int x, int y) {
        JPopupMenu menu = items.createPopup();
        if (menu.getComponentCount() > 0) {
            menu.show(component, x, y);
        }
        return menu;
    }

    /** Whether the views log what they do (pick names, owners) at debug level. */
    public static boolean debug;

    /**
     * Prepares a model for the view.
     *
     * @param model the model, or null
     * @param hidden whether the model is not shown
     * @param unitFactor the length of the model's unit, in metres
     * @param multiplier how many units a model coordinate counts
     * @param modified whether the model counts as changed and not saved
     * @param valid whether the model can be shown
     * @return the model, scaled to metres; null for no model or one that is not valid
     */
    public Document2 prepare(Document2 model, boolean hidden, double unitFactor, long multiplier, boolean modified, boolean valid) {
        if (model == null || !valid) {
            return null;
        }
        model.setScale(unitFactor * multiplier);
        model.setHidden(hidden);
        model.setModified(new Date(), modified);
        return model;
    }

    /** The obfuscator's flag holders of the views: none. */
    public static Guard[] getGuards() {
        return null;
    }

    /** The obfuscator's flag holders of the views: none. */
    public static Guard[] guards() {
        return null;
    }

    private Context2 commands;
    private RenderContext canvas;
    private Mode mode = Mode.NORMAL;
    private int zoomX = 100;
    private int zoomY = 100;
    private boolean modified;

    /** The context the view's commands go to: the one it was given, else the running one. */
    public Context2 getCommands() {
        return commands != null ? commands : Context2.getInstance();
    }

    /** The name of what the view shows: its own name. */
    public String getStreamName() {
        return getName();
    }

    /** Who made what the view shows: the user. */
    public String getStreamAuthor() {
        return Settings.getInstance().getName();
    }

    /** The view's 3D canvas, made on first use. */
    public RenderContext getCanvas() {
        if (canvas == null) {
            canvas = new RenderContext(SimpleUniverse.getPreferredConfiguration());
        }
        return canvas;
    }

    /** Sets how the view handles the mouse. */
    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /** Sets the view's zoom, across and up, in percent. */
    public void setZoom(int zoomX, int zoomY) {
        this.zoomX = zoomX;
        this.zoomY = zoomY;
        repaint();
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    // ---- the 3D view base (WalkView, PovPanel)

    private static int viewCount;

    private ViewMode viewMode = ViewMode.VIEW3D;
    private boolean restore;
    private boolean walkable;
    private boolean decorated = true;
    private boolean autoPlay;
    private boolean smooth;
    private boolean animated;
    private boolean orbit;
    private boolean zoomable = true;
    private MovementMode navigationMode = MovementMode.FLY;
    private final Map<String, Boolean> properties = new HashMap<>();
    private final JLabel overlay = new JLabel();
    private SimpleUniverse universe;
    private BranchGroup sceneRoot;

    /** The view's camera. */
    protected CameraRig camera;

    /** The action the view's dialog offers, or null. */
    protected Action dialogListener;

    /** When the view loads what it shows. */
    protected LoadMode loadMode = LoadMode.AUTOMATIC;

    /** What dragging the mouse does. */
    protected CameraAction action = CameraAction.CHANGE_CAMERA_POSITION;

    /** The view's number, unique in the program. */
    protected int viewId;

    /** Whether the view marks the centre of the point cloud. */
    protected boolean showBounds;

    /** The state the view shows: the point cloud's origin and whether it is shown. */
    protected final AppState appState = new AppState();

    /** A view that is a plain panel (no 3D universe). */
    public AppContext() {
    }

    /**
     * A 3D view: a canvas on a Java3D universe whose camera the view moves, taking files dropped on it.
     *
     * @param section the context the view belongs to, or null for the running one
     * @param detached whether the view is shown in a window of its own
     * @param restore whether the view takes back the state it had
     * @param mode the kind of view
     */
    public AppContext(Context2 section, boolean detached, boolean restore, ViewMode mode) {
        this.commands = section;
        this.context = section;
        this.detached = detached;
        this.renderState = getCanvas().getRenderTarget();
        this.restore = restore;
        this.viewMode = mode;
        this.viewId = ++viewCount;
        this.windowNumber = viewId;
        setName(mode + " " + viewId);
        RenderContext canvas = getCanvas();
        universe = new SimpleUniverse(canvas);
        universe.getViewingPlatform().setNominalViewingTransform();
        sceneRoot = new BranchGroup();
        sceneRoot.setCapability(Group.ALLOW_CHILDREN_EXTEND);
        sceneRoot.setCapability(Group.ALLOW_CHILDREN_WRITE);
        sceneRoot.addChild(createLights());
        universe.addBranchGraph(sceneRoot);
        canvas.attach(universe.getViewingPlatform().getViewPlatformTransform(), sceneRoot);
        camera = new CameraRig(canvas);
        new DropTarget(canvas, DnDConstants.ACTION_COPY, new DropTargetAdapter() {
            @Override
            public void drop(DropTargetDropEvent event) {
                event.acceptDrop(DnDConstants.ACTION_COPY);
                List<File> files = droppedFiles(event);
                event.dropComplete(files != null ? handleFileDrop(event, files, null) : handleDrop(event));
            }
        });
        getCommands().addView(this);
    }

    /**
     * The lights of a view's scene, which its lit surfaces are shaded by: a soft light from every side and a
     * white one from above, in front and to the right.
     */
    private static BranchGroup createLights() {
        BranchGroup lights = new BranchGroup();
        LightNode ambient = new LightNode();
        ambient.configure("ambient", LightNode.TYPE_AMBIENT, new Color3f(0.4f, 0.4f, 0.4f), null, null, 1e6);
        lights.addChild(ambient.getLight());
        LightNode sun = new LightNode();
        sun.configure("sun", LightNode.TYPE_DIRECTIONAL, new Color3f(0.8f, 0.8f, 0.8f), null, new Vector3f(-0.3f, -1f, -0.5f), 1e6);
        lights.addChild(sun.getLight());
        return lights;
    }

    /** Adds a branch to the view's scene. */
    public void addScene(BranchGroup branch) {
        sceneRoot.addChild(branch);
    }

    @Override
    public void addNotify() {
        super.addNotify();
        if (universe != null) {
            getCanvas().setDisplayEnabled(true);
        }
    }

    public ViewMode getViewMode() {
        return viewMode;
    }

    /** Whether the view is shown. */
    public boolean isActive() {
        return isShowing();
    }

    /** The name the view is known by in the program. */
    public String getLabel() {
        return getName();
    }

    /** The view's title. */
    public String getTitle() {
        return getName();
    }

    /** Whether the camera stays where it is. */
    public boolean isCameraLocked() {
        return camera != null && camera.isLocked();
    }

    public void setWalkable(boolean walkable) {
        this.walkable = walkable;
    }

    /** Whether the view draws a part of its scene for another view: one of its own kind. */
    public boolean canAccept(AppContext context) {
        return context != null && context.getViewMode() == viewMode;
    }

    /**
     * The part of the scene the view draws for another view.
     *
     * @return the branch, or null for none
     */
    public BranchGroup buildScene(AppContext context, BranchGroup branchGroup) {
        return null;
    }

    public ProjectionType getProjection() {
        return getCanvas().getProjection();
    }

    /** Whether the view draws its scene: it has a universe and is shown. */
    public boolean isReady() {
        return universe != null && isShowing();
    }

    /** Whether the view shows its title bar and borders. */
    public void setDecorated(boolean decorated) {
        this.decorated = decorated;
        setBorder(decorated ? BorderFactory.createEtchedBorder() : null);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** Whether the camera eases into its moves. */
    public void setSmooth(boolean smooth) {
        this.smooth = smooth;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    /** Whether dragging turns the camera around the target (else the camera turns on itself). */
    public void setOrbit(boolean orbit) {
        this.orbit = orbit;
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
    }

    public void setAction(CameraAction action) {
        this.action = action;
    }

    /** The features the view leaves out of its menus. */
    protected List<Feature> getFeatures() {
        return Collections.emptyList();
    }

    /** The coordinate read-out shown over the view. */
    public JComponent getOverlay() {
        return overlay;
    }

    /** The up direction of the view's world: Z, as in the models. */
    public Vector3d getUpVector() {
        return new Vector3d(0, 0, 1);
    }

    /** Whether the view supports a capability: none of its own. */
    protected boolean isFeatureEnabled(Capability capability) {
        return false;
    }

    /** Turns a named setting of the view on or off. */
    public void setProperty(String name, boolean value) {
        properties.put(name, value);
    }

    /** Whether a named setting of the view is on. */
    public boolean hasSetting(String name) {
        return Boolean.TRUE.equals(properties.get(name));
    }

    /** The entries of the view's popup menu at a click: none of its own. */
    public List<ProjectNode> getPopupItems(ClickEvent click) {
        return Collections.emptyList();
    }

    /** Sets how the camera moves: walking keeps it at eye height over the floor. */
    public void setNavigationMode(MovementMode mode) {
        this.navigationMode = mode;
        if (camera != null) {
            camera.setWalking(mode == MovementMode.WALK);
        }
    }

    /** Draws the view again. */
    public void refreshView() {
        if (universe != null && getCanvas().getView() != null) {
            getCanvas().getView().repaint();
        }
        repaint();
    }

    /** Handles an event of the program. */
    public void handle(EventKind kind) {
        if (kind == EventKind.EVT_TYPE_ORIENT_CHANGE) {
            refreshView();
        }
    }

    /**
     * Moves the view to a point: it looks at it.
     *
     * @param target the point
     * @param region the node whose placement the camera takes, or null
     * @param placeCamera whether the camera is placed relative to the point
     */
    protected void moveTo(Point3d target, Node2 region, boolean placeCamera) {
        getCanvas().setTarget(target, null);
    }

    /**
     * Takes what is dropped on the view.
     *
     * @return whether the drop was taken
     */
    protected boolean handleDrop(DropTargetDropEvent event) {
        return false;
    }

    private boolean viewToggled;
    private boolean labelHover;

    /** Whether the camera walks (keeps at eye height over the floor). */
    public boolean isWalkMode() {
        return navigationMode == MovementMode.WALK;
    }

    /** Whether the view shows the labels of what the mouse is over. */
    public boolean isLabelHover() {
        return labelHover;
    }

    public void setLabelHover(boolean labelHover) {
        this.labelHover = labelHover;
        refreshView();
    }

    /** The color of the borders of the view's tool panels. */
    public Color getBorderColor() {
        Color color = UIManager.getColor("controlShadow");
        return color != null ? color : Color.GRAY;
    }

    /** Sets how the view projects the scene. */
    public void setProjection(ProjectionType projection) {
        if (getCanvas().getView() != null) {
            getCanvas().getView().setProjectionPolicy(projection == ProjectionType.ORTHOGRAPHIC
                    ? View.PARALLEL_PROJECTION : View.PERSPECTIVE_PROJECTION);
        }
        refreshView();
    }

    /** Turns the camera to look at its target from a side, at the distance it is from it. */
    public void setViewDirection(ViewDirection direction) {
        RenderContext canvas = getCanvas();
        Point3d target = canvas.getTargetPoint(null);
        Point3d eye = new Point3d();
        canvas.getCameraVectors(null, eye, null);
        double distance = eye.distance(target);
        if (distance < 1e-6) {
            distance = 5;
        }
        Point3d from;
        if (direction.getVertical() != 0) {
            from = new Point3d(target.x, target.y + direction.getVertical() * distance, target.z);
        } else {
            Vector3d back = Geometry2.directionTo(target, direction.getHeading());
            from = Geometry2.offset(target, back, distance);
        }
        canvas.setView(from, null, target, null, false, true);
        refreshView();
    }

    /** Whether the view fills its window (its neighbours hidden). */
    public boolean isViewToggled() {
        return viewToggled;
    }

    /**
     * Makes the view fill its window, hiding its neighbours, or gives them back.
     *
     * @param refresh whether the window is laid out again
     */
    public void setViewToggled(boolean toggled, boolean refresh) {
        viewToggled = toggled;
        Container parent = getParent();
        if (parent == null) {
            return;
        }
        for (Component sibling : parent.getComponents()) {
            if (sibling != this) {
                sibling.setVisible(!toggled);
            }
        }
        if (refresh) {
            parent.revalidate();
            parent.repaint();
        }
    }

    // ---- what the painted navigation menu (ViewNavigationPanel) asks of its view

    /** Whether the view shows the point cloud (set for all views of a kind by {@link Context2#setViewMode}). */
    boolean pointCloudShown = true;

    /** The navigation menu painted over the view, or null. */
    private ViewNavigationPanel navigationPanel;

    /** Whether the view shows the point cloud. */
    public boolean isView3D() {
        return pointCloudShown;
    }

    /** Switches the view's marker layer (the mark at the centre of the point cloud) on or off. */
    public void toggleSceneLayer() {
        showBounds = !showBounds;
        refreshView();
    }

    /** Shows or hides the coordinate read-out over the view. */
    public void toggleSceneOverlay() {
        getOverlay().setVisible(!getOverlay().isVisible());
        refreshView();
    }

    /** The station the view stands at, or null: a plain 3D view stands at none. */
    public DataItem getDataItem() {
        return null;
    }

    /** Brings the view back to its start: the camera at eye height, 5 m back from the origin. */
    public void synchronize() {
        getCanvas().reset();
        refreshView();
    }

    /** Whether the camera walks (the fly/walk switch is on). */
    public boolean isSwitchActive() {
        return isWalkMode();
    }

    /** Switches the camera between flying and walking (a walk view through its own movement mode). */
    public void toggleSwitch() {
        if (this instanceof WalkView) {
            ((WalkView) this).toggleMovement();
        } else {
            setNavigationMode(isWalkMode() ? MovementMode.FLY : MovementMode.WALK);
        }
        refreshView();
    }

    /** Puts the camera at eye height over the floor under it (over the origin's level when there is no floor). */
    public void resetScene() {
        RenderContext canvas = getCanvas();
        Matrix4d transform = canvas.getTransform();
        Vector3d eye = new Vector3d();
        transform.get(eye);
        PickResult below = canvas.intersect(new Point3d(eye), new Vector3d(0, -1, 0));
        double floor = below != null && below.getClosest() != null ? below.getClosest().getPosition().y : 0;
        eye.y = floor + FileSource.getHeightOffset();
        transform.setTranslation(eye);
        canvas.setViewTransform(transform, null, false);
        refreshView();
    }

    /**
     * Paints a navigation menu over the view and hands it the mouse presses and releases on the canvas;
     * the view's control buttons stand beside the canvas, and the mouse and keys move the camera
     * ({@link #listenToNavigation}).
     *
     * @param actions the groups of buttons of the menu
     * @return the menu
     */
    public ViewNavigationPanel showNavigation(List<ViewAction> actions) {
        navigationPanel = ViewNavigationPanel.create(this, actions);
        add(new ViewControlPanel(BoxLayout.Y_AXIS, getCommands(), this), BorderLayout.EAST);
        Context2.getOverlays().addOverlay(new Overlay() {
            @Override
            public void paint(Graphics2D g, int width, int height) {
                if (navigationPanel != null && getHost() == getCanvas()) {
                    navigationPanel.paint(g);
                }
            }
        });
        listenToNavigation();
        return navigationPanel;
    }

    /** Whether the mouse and keys on the canvas move the camera already. */
    private boolean navigating;

    /**
     * Lets the mouse and keys on the canvas move the camera: dragging turns it (while the view may turn), the
     * wheel moves it forward and back, and the arrow and page keys move it. A view whose centre is locked
     * turns where it stands: the arrow keys turn it and the wheel zooms.
     */
    private void listenToNavigation() {
        if (navigating) {
            return;
        }
        navigating = true;
        RenderContext canvas = getCanvas();
        MouseAdapter mouse = new MouseAdapter() {
            private Point press = new Point();

            private boolean onMenu;

            @Override
            public void mousePressed(MouseEvent e) {
                press = e.getPoint();
                mousePoint = press;
                mousePressed = true;
                canvas.requestFocusInWindow();
                onMenu = handle(EventType.EVT_TYPE_MOUSE_PRESSED, e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                mousePressed = false;
                handle(EventType.EVT_TYPE_MOUSE_RELEASED, e);
            }

            @Override
            public void mouseMoved(MouseEvent e) {
                mousePoint = e.getPoint();
            }

            @Override
            public void mouseDragged(MouseEvent e) {
                if (!onMenu && SwingUtilities.isLeftMouseButton(e) && mousePoint != null && !dragged(mousePoint, e.getPoint())
                        && isActionEnabled("rotate")) {
                    turnCamera(e.getX() - mousePoint.x, e.getY() - mousePoint.y);
                }
                mousePoint = e.getPoint();
            }

            @Override
            public void mouseWheelMoved(MouseWheelEvent e) {
                if (!canvas.isLockCenter()) {
                    (e.getWheelRotation() < 0 ? MoveDirection.MOVE_FORWARD : MoveDirection.MOVE_BACKWARD).apply(AppContext.this);
                } else if (zoomable) {
                    double fov = canvas.getFieldOfView() * (e.getWheelRotation() < 0 ? 0.9 : 1.1);
                    canvas.setFieldOfView(Math.max(0.1, Math.min(2.5, fov)));
                    refreshView();
                }
            }

            @Override
            public void mouseExited(MouseEvent e) {
                mousePoint = null;
            }

            private boolean handle(EventType type, MouseEvent e) {
                if (navigationPanel != null && navigationPanel.handleMouse(type, new PickEvent(e.getX(), e.getY(), press.x, press.y))) {
                    refreshView();
                    return true;
                }
                return false;
            }
        };
        canvas.addMouseListener(mouse);
        canvas.addMouseMotionListener(mouse);
        canvas.addMouseWheelListener(mouse);
        canvas.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (canvas.isLockCenter()) {
                    switch (e.getKeyCode()) {
                        case KeyEvent.VK_LEFT -> turnCamera(-20, 0);
                        case KeyEvent.VK_RIGHT -> turnCamera(20, 0);
                        case KeyEvent.VK_UP -> turnCamera(0, -20);
                        case KeyEvent.VK_DOWN -> turnCamera(0, 20);
                        default -> { }
                    }
                    return;
                }
                MoveDirection direction = switch (e.getKeyCode()) {
                    case KeyEvent.VK_LEFT -> MoveDirection.MOVE_LEFT;
                    case KeyEvent.VK_RIGHT -> MoveDirection.MOVE_RIGHT;
                    case KeyEvent.VK_UP -> MoveDirection.MOVE_FORWARD;
                    case KeyEvent.VK_DOWN -> MoveDirection.MOVE_BACKWARD;
                    case KeyEvent.VK_PAGE_UP -> MoveDirection.MOVE_UP;
                    case KeyEvent.VK_PAGE_DOWN -> MoveDirection.MOVE_DOWN;
                    default -> null;
                };
                if (direction != null) {
                    direction.apply(AppContext.this);
                }
            }
        });
    }

    /**
     * A drag of the mouse over the canvas from one point to another: the view may take it for itself (a
     * handle dragged); otherwise the camera turns.
     *
     * @return whether the view took the drag
     */
    protected boolean dragged(Point from, Point to) {
        return false;
    }

    /**
     * Turns the camera where it stands: across by the heading, up and down by the pitch, in pixels dragged;
     * the top view draws the view cones again.
     */
    public void turnCamera(int dx, int dy) {
        if (isCameraLocked()) {
            return;
        }
        RenderContext canvas = getCanvas();
        Matrix4d transform = canvas.getTransform();
        Matrix3d rotation = new Matrix3d();
        transform.getRotationScale(rotation);
        Matrix3d turn = new Matrix3d();
        turn.rotY(-dx * 0.005);
        rotation.mul(turn, rotation);
        turn.rotX(-dy * 0.005);
        rotation.mul(turn);
        transform.setRotationScale(rotation);
        canvas.setViewTransform(transform, null, false);
        refreshView();
        TopViewPanel topView = getCommands().getTopView();
        if (topView != null && topView != this) {
            topView.refreshView();
        }
    }

    /** Where the mouse is over the canvas, kept by its listeners (the menu is painted on the render thread, which may not ask AWT). */
    private volatile Point mousePoint;

    private volatile boolean mousePressed;

    /** The mouse position over the view's canvas, or null when the mouse is elsewhere. */
    @Override
    public Point2D mousePosition() {
        return mousePoint;
    }

    /** Whether a mouse button is held down over the view's canvas. */
    @Override
    public boolean isMousePressed() {
        return mousePressed;
    }

    private boolean autoFit = true;

    /** Whether the view fits its zoom to the scene on its own (off once the zoom is set by hand). */
    public void setAutoFit(boolean autoFit) {
        this.autoFit = autoFit;
    }

    public boolean isAutoFit() {
        return autoFit;
    }

    /** Asks the view to draw again (now). */
    public void setNeedsRefresh(boolean needsRefresh) {
        if (needsRefresh) {
            refreshView();
        }
    }

    // ---- hooks of the views PovPanel overrides; the base view has no station, history or renderer

    /** The context the view was given (null for the running one). */
    protected Context2 context;

    /** The kind of image the view shows (PovPanel: flat, spherical or panoramic). */
    protected Base base;

    /** Whether the view draws its overlay (view cone, compass) into other views. */
    protected boolean overlayEnabled = true;

    /** The kind of panel, as layout files name it. */
    public String getTypeName() {
        return getViewMode().name();
    }

    /** Whether the view can draw now: it is on screen. */
    public boolean canDisplay() {
        return isShowing();
    }

    /** Whether another view shows the same kind of content as this one. */
    public boolean isCompatible(AppContext other) {
        return other != null && other != this && other.getViewMode() == getViewMode();
    }

    /** Moves through the view's history; the base view keeps none. */
    public void stepHistory(int steps) {
    }

    /** The descriptions of the views before the current one; none in the base view. */
    public String[] getBackHistory() {
        return new String[0];
    }

    /** The descriptions of the views after the current one; none in the base view. */
    public String[] getForwardHistory() {
        return new String[0];
    }

    /** Whether images are cached (the camera settings' choice). */
    public boolean isCachingEnabled() {
        return CameraSettings.cacheImages;
    }

    /** Draws the view's image again. */
    public void updateImage(boolean fixedView) {
        refreshView();
    }

    /** Frees what draws the view's image; the base view holds nothing. */
    public void releaseRenderer() {
    }

    /** Draws the view again once the events waiting now are handled. */
    public void scheduleRefresh() {
        SwingUtilities.invokeLater(this::refreshView);
    }

    /** Called when the view comes to the front; a full activation draws it again. */
    public void onActivated(boolean full) {
        if (full) {
            refreshView();
        }
    }

    /** Marks the view as in use (displayed) or in the background (not displayed). */
    public void setActive(boolean enable) {
        setVisible(enable);
    }

    /** Takes the view out of use. */
    public void deactivate() {
        setActive(false);
    }

    /** Whether an action is allowed in this view (not switched off by {@link #setProperty}). */
    public boolean isActionEnabled(String actionName) {
        Boolean value = properties.get(actionName);
        return value == null || value;
    }

    /** Activates the view on the event thread, then resets its camera if asked; true when queued. */
    protected boolean activateAsync(boolean resetView) {
        SwingUtilities.invokeLater(() -> {
            setActive(true);
            if (resetView) {
                resetView();
            }
        });
        return true;
    }

    /** The view's size changed: draw it again. */
    public void componentResized(ComponentEvent e) {
        refreshView();
    }

    /** A mouse button was let go over the view. */
    public void mouseReleased(MouseEvent e) {
        mousePressed = false;
    }

    /** Faster, rougher drawing (no smoothing) while the view moves. */
    public void setFastRendering(boolean useFaster) {
        getCanvas().setSmooth(!useFaster);
    }

    /** Whether the camera may be panned (the view's "pan" action, see {@link #isActionEnabled}). */
    public void setPanEnabled(boolean enabled) {
        setProperty("pan", enabled);
    }

    /** Whether the camera may zoom. */
    public void setZoomEnabled(boolean enabled) {
        setZoomable(enabled);
    }

    /** Whether the camera may turn (the view's "rotate" action): the mouse and keys on the canvas then turn it. */
    public void setRotateEnabled(boolean enabled) {
        setProperty("rotate", enabled);
        if (enabled) {
            listenToNavigation();
        }
    }

    /** Whether clicks pick items (the view's "pick" action). */
    public void setPickEnabled(boolean enabled) {
        setProperty("pick", enabled);
    }

    /** Back to the start view. */
    public void resetView() {
        resetScene();
    }

    /** Takes over changed view settings: draws the view again. */
    public void syncViewSettings() {
        refreshView();
    }

    /** Looks at a point (of a region): the camera turns to it; {@code force} places the camera even when locked. */
    protected void setViewPoint(Point3d p, Node2 g, boolean force) {
        getCanvas().lookAt(p, null);
        moveTo(p, g, force);
    }

    /** Files dropped on the view; the base view takes none. */
    protected boolean handleFileDrop(DropTargetDropEvent dtde, List<File> files,
            ActionItemView parent) {
        return false;
    }

    /** A frame was drawn; true when the view needs nothing more. */
    public boolean onRenderFinished() {
        return true;
    }

    /** The buttons of the view's navigation menu; the base view lists none. */
    protected List<ViewAction> getToolbarItems() {
        return new ArrayList<>();
    }

    /** The station the view looks from: the view's data item. */
    public DataItem getCurrentLocator() {
        return getDataItem();
    }

    /** The data set node the view shows; the base view shows none (DocumentSource overrides it). */
    public Dataset getDataset() {
        return null;
    }

    /** Whether the view is shown in a window of its own (the constructor's {@code detached}). */
    private boolean detached;

    /** The color the view is marked with in other views (its view cone, its compass). */
    private Color viewColor = Color.ORANGE;

    /** The kind of image the view shows. */
    public Base getBase() {
        return base;
    }

    /** Tells every view of the view's context about an event. */
    public void fireEvent(EventKind kind) {
        eventSource.fire(kind);
        getCommands().apply(view -> view.handle(kind), false);
    }

    public boolean isDetached() {
        return detached;
    }

    /** Whether the view sits in the main window (is not detached). */
    public boolean isMainWindow() {
        return !detached;
    }

    public Color getViewColor() {
        return viewColor;
    }

    public void setViewColor(Color color) {
        if (color != null) {
            viewColor = color;
        }
    }

    /** The name the view's messages give it. */
    public String getPanelName() {
        return getName();
    }

    /** Shows the wait cursor over the view while it loads. */
    public void setWaiting(boolean waiting) {
        setCursor(Cursor.getPredefinedCursor(waiting ? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR));
    }

    /** Whether the view draws a compass (the view's "compass" setting). */
    public boolean isCompassEnabled() {
        return hasSetting("compass");
    }

    // ---- what PovPanel takes from the view base: its state, stations, renderer hooks and picking

    /** The view's shown state: the overlay it draws into other views, the selected item, its options. */
    protected final ViewState state = new ViewState();

    /** The state of the view's rendering: its layer and quality flags (the canvas's render target). */
    protected RenderState renderState;

    /** Which local areas the view shows with its station. */
    protected DisplayMode2 displayMode = DisplayMode2.DEFAULT;

    /** Where the view's small map ({@link #getDiagram}) sits. */
    protected Point diagramLocation = new Point(10, 10);

    /** The view's number, as saved in layout files (its view number). */
    protected int windowNumber;

    /** Whether the view picks stations with the old selection tool. */
    protected boolean oldSelectionTool;

    /** Tells the view's listeners about its events ({@link #fireEvent}). */
    protected final EventSource eventSource = new EventSource();

    protected DiagramPanel diagram;
    private Movement movement = Movement.FREE;
    private String selectedModel;
    private List<Project2> locators = new ArrayList<>();
    private final Map<Resolution, Boolean> resolutions = new EnumMap<>(Resolution.class);
    private static ExecutorService executor;

    /** A display mode by its name; an unknown or missing name gives the default. */
    public static DisplayMode2 parseDisplayMode(String name) {
        if (name != null) {
            for (DisplayMode2 mode : DisplayMode2.values()) {
                if (mode.name().equalsIgnoreCase(name.trim())) {
                    return mode;
                }
            }
        }
        return DisplayMode2.DEFAULT;
    }

    /** The choices of a click on the view; the base view's popup entries come from {@link #getPopupItems}. */
    public Collection<Choice> getChoices(ClickEvent event) {
        return Collections.emptyList();
    }

    /** A station's image was loaded for the view; the base view shows no station. */
    public void onLocatorLoaded(HistoryEntry entry, Base base, LayerBase renderer, FadeTransition transition) {
    }

    /** Sets the kind of image the view shows; {@code syncOnly} only takes the value over. */
    public void setViewLocation(Base newItem, boolean force, boolean syncOnly) {
        if (newItem != null) {
            this.base = newItem;
        }
    }

    /** A stage of the canvas's frame; true when the view drew something in it (the base view draws nothing). */
    protected boolean handleStage(Stage stage) {
        return false;
    }

    /** A layer of the view changed its quality; the base view has no layer. */
    public void onRendererChanged(LayerBase sender) {
    }

    /** The frame the view's picks are given in: the root of the station graph. */
    protected StationGraphNode getStyle() {
        return Application.getRootNode();
    }

    /**
     * Picks the scene under a point of the canvas.
     *
     * @return the hits of the ray through the point, or null when it hits nothing
     */
    public PickResult pickTarget(int x, int y, RenderOptions type, boolean hitLimit, boolean modifySelection,
            int maxTileResolution, boolean hitToolToo) {
        Span span = new Span(getCanvas(), null, new Point2d(x, y), null);
        if (span.firstPoint == null || span.firstEnd == null) {
            return null;
        }
        PickResult result = getCanvas().intersect(span.firstPoint, span.firstEnd);
        return result != null && result.getNearest() != null ? result : null;
    }

    /** Shows the stations of a data set in the view (null: of all data sets). */
    public void showStations(Dataset dataset) {
        setProperty("stations", true);
        refreshView();
    }

    /** Hides the stations of a data set (null: of all data sets). */
    public void hideStations(Dataset dataset) {
        setProperty("stations", false);
        refreshView();
    }

    /** Draws the stations shown again. */
    public void refreshStations(Dataset dataset) {
        if (hasSetting("stations")) {
            refreshView();
        }
    }

    /** The small map shown over the view, or null when it has none. */
    public DiagramPanel getDiagram() {
        return diagram;
    }

    /** The animation state of the view's image (a fade started, a frame being drawn). */
    public ViewState.Animation getAnimationState() {
        return state.animation;
    }

    /** The view's shown state. */
    public ViewState getViewState() {
        return state;
    }

    /** The thread the views do their slow work on. */
    protected static synchronized ExecutorService getExecutor() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor(r -> {
                Thread thread = new Thread(r, "view-worker");
                thread.setDaemon(true);
                return thread;
            });
        }
        return executor;
    }

    /** The scene model of the session's active project, or null without a project. */
    public SceneModel getSceneModel() {
        Project2 project = AppContext3.getInstance().getActiveProject();
        return project == null ? null : project.getSceneModel();
    }

    /** Starts drawing the view's canvas. */
    protected void initRenderers() {
        getCanvas().startRenderer();
    }

    /** Whether the view's window is iconified. */
    public boolean isMinimized() {
        Window window = SwingUtilities.getWindowAncestor(this);
        return window instanceof Frame frame && (frame.getExtendedState() & Frame.ICONIFIED) != 0;
    }

    /** Whether the view follows the station changes of the other views (its "sync" setting, on unless set off). */
    public boolean isSyncEnabled() {
        return isActionEnabled("sync");
    }

    /** Selects (or only takes note of) the scene model of an id the view shows. */
    public void selectModel(String id, boolean select) {
        selectedModel = id;
        if (select) {
            refreshView();
        }
    }

    /** How the camera may move; a stationary camera only turns where it stands. */
    public void setMovement(Movement movement) {
        this.movement = movement;
        if (camera != null) {
            camera.setHeld(movement == Movement.STATIONNARY);
        }
    }

    /** Marks the view's image as refined (finer images loaded) or not: it is drawn again. */
    public void setRefined(boolean refined) {
        setProperty("refined", refined);
        getCanvas().redraw();
    }

    /** Whether an image kind (scan, UHD) can be chosen in the view. */
    public void setResolutionEnabled(Resolution resolution, boolean enabled, boolean refresh) {
        resolutions.put(resolution, enabled);
        if (refresh) {
            refreshView();
        }
    }

    /** Selects an item of the view (null: none). */
    public void setSelectedItem(ItemInfo item) {
        state.selectedItem = item;
    }

    /** Turns the camera to a node of the model (none: nothing). */
    public void setTarget(Node2 node) {
        if (node != null) {
            getCanvas().setTarget(node.getPosition(true), null);
            refreshView();
        }
    }

    /**
     * Stands the camera at a station's eye, looking at a point.
     *
     * @param scale the field of view, or null to keep it
     */
    public void applyView(DataItem locator, Point3d position, Double scale) {
        Point3d eye = locator.getEyePosition();
        if (position != null && position.distance(eye) > 1e-9) {
            getCanvas().setView(eye, null, position, null, false, true);
        }
        if (scale != null && scale > 0) {
            getCanvas().setFieldOfView(scale);
        }
        refreshView();
    }

    /** The projects whose stations the view offers to pick. */
    public void applyLocators(List<Project2> locators, boolean useOldSelectionTool) {
        this.locators = new ArrayList<>(locators);
        refreshStations(null);
    }

    /** The files a drop carries, or null when it carries none (then it is a drop of an item). */
    @SuppressWarnings("unchecked")
    private static List<File> droppedFiles(DropTargetDropEvent event) {
        Transferable transferable = event.getTransferable();
        if (transferable == null || !transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
            return null;
        }
        try {
            return (List<File>) transferable.getTransferData(DataFlavor.javaFileListFlavor);
        } catch (UnsupportedFlavorException | IOException e) {
            Log.logger.error("Dropped files can't be read: " + e.getMessage());
            return null;
        }
    }

    /** The colour settings of the image the view shows: its kind (see {@link Base#getColorMode}); full images when none is set. */
    public Base getColorSettings() {
        return base != null ? base : Base.FULL;
    }

    /** Marks the view's image as up to date or stale; a stale view is drawn again. */
    public void setUpToDate(boolean upToDate) {
        if (!upToDate) {
            scheduleRefresh();
        }
    }

    /** Adds a listener of the view's events (opened, closed, image loaded, ...). */
    public void addListener(Consumer<EventKind> listener) {
        eventSource.addListener(listener);
    }

    public void removeListener(Consumer<EventKind> listener) {
        eventSource.removeListener(listener);
    }

    /** Whether the view follows a live source; the views here show recorded images. */
    public boolean isLive() {
        return false;
    }

    /** Whether the view is under interactive or live control (its image kind can't be switched then). */
    public boolean canInteract() {
        return isLive() || (renderState != null && renderState.interacting);
    }

    /** Shows another kind of image (read back by {@link #getBase}). */
    public void setMode(Base mode) {
        setViewLocation(mode, false, false);
    }

    /** Whether the view refreshes its image by itself (its "auto" setting, on unless set off). */
    public boolean isAutoEnabled() {
        return isActionEnabled("auto");
    }

    public void setAutoEnabled(boolean enabled) {
        setProperty("auto", enabled);
    }

    /** Whether the view may be walked through (see {@link #setWalkable}). */
    public boolean isWalkable() {
        return walkable;
    }

    /** Shows or hides the view; a hidden view's canvas stops drawing. */
    public void setViewVisible(boolean visible) {
        setVisible(visible);
        if (visible) {
            getCanvas().startRenderer();
        } else {
            getCanvas().stopRenderer();
        }
    }
}
