package unnamed;

import java.awt.Color;
import java.awt.GraphicsConfiguration;

import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.J3DGraphics2D;
import org.jogamp.java3d.Transform3D;
import org.jogamp.java3d.View;
import org.jogamp.vecmath.Color3f;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3d;
import java.awt.Graphics2D;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.PointerInfo;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import org.jogamp.java3d.Background;
import org.jogamp.java3d.BoundingSphere;
import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.Group;
import org.jogamp.java3d.PickInfo;
import org.jogamp.java3d.TransformGroup;
import org.jogamp.java3d.utils.pickfast.PickTool;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point2d;
import org.jogamp.vecmath.Point3f;

/**
 * The Java3D scene context of a view: the canvas the view draws on, with what the gizmos and
 * pickers need of it (projection, eye, pick rays through pixels, camera) and the 2D overlay painted
 * over each frame. Its static methods give the shared {@link SceneAppearances}' appearances.
 */
public class RenderContext extends SafeCanvas {

    private static SceneAppearances appearances;

    private final Overlay overlay = new Overlay() {

        @Override
        public void paint(Graphics2D g, int width, int height) {
            OverlayList overlays = Context2.getOverlays();
            if (overlays == null) {
                return;
            }
            for (Overlay item : overlays.list()) {
                item.setHost(RenderContext.this);
                item.paint(g, width, height);
            }
        }
    };

    public RenderContext(GraphicsConfiguration config) {
        super(config);
        overlay.setHost(this);
    }

    public RenderContext(GraphicsConfiguration config, boolean offscreen) {
        super(config, offscreen);
        overlay.setHost(this);
    }

    // ---- appearances

    /** The appearances shared by the views, made on first use from the current settings. */
    public static synchronized SceneAppearances getAppearances() {
        if (appearances == null) {
            SceneAppearances.configure(Context2.current());
            appearances = new SceneAppearances();
        }
        return appearances;
    }

    /** @see SceneAppearances#getAppearance */
    public static Appearance getAppearance(ItemState itemState, String name, String label, String attributeTag,
            Color color, RenderContext context, boolean lit) {
        return getAppearances().getAppearance(itemState, name, label, attributeTag, color, context, lit);
    }

    /** @see SceneAppearances#getAppearance */
    public static Appearance getAppearance(ItemState itemState, String name, String label, String attributeTag,
            Color3f color, RenderContext context, boolean lit) {
        return getAppearance(itemState, name, label, attributeTag,
                color == null ? null : SceneAppearances.toColor(color), context, lit);
    }

    /** @see SceneAppearances#getStyledAppearance */
    public static Appearance getStyledAppearance(String name, boolean selected, boolean hovered, float faceAlpha,
            String label, String attributeTag, Color color, RenderContext context, boolean lit) {
        return getAppearances().getStyledAppearance(name, selected, hovered, faceAlpha, label, attributeTag, color,
                context, lit);
    }

    // ---- projection and pick rays

    /** How the view projects the scene. */
    public ProjectionType getProjection() {
        View view = getView();
        if (view != null && view.getProjectionPolicy() == View.PARALLEL_PROJECTION) {
            return ProjectionType.ORTHOGRAPHIC;
        }
        return ProjectionType.PERSPECTIVE;
    }

    private Transform3D imagePlateToWorld() {
        Transform3D transform = new Transform3D();
        getImagePlateToVworld(transform);
        return transform;
    }

    /** The world point of a pixel of the canvas, on the image plate. */
    public Point3d pickPoint(int x, int y) {
        Point3d point = new Point3d();
        getPixelLocationInImagePlate(x, y, point);
        imagePlateToWorld().transform(point);
        return point;
    }

    /**
     * The eye in world coordinates.
     *
     * @param project
     *        the project whose coordinates are wanted; its coordinates are the world's here.
     */
    public Point3d getEyePoint(Project2 project) {
        Point3d eye = new Point3d();
        getCenterEyeInImagePlate(eye);
        imagePlateToWorld().transform(eye);
        return eye;
    }

    /**
     * The unit direction of the pick ray through a pixel: from the eye through the pixel, or the
     * view direction in a parallel projection.
     *
     * @param project
     *        the project whose coordinates are wanted; its coordinates are the world's here.
     */
    public Vector3d pickDirection(int x, int y, Project2 project) {
        if (getProjection() == ProjectionType.ORTHOGRAPHIC) {
            Vector3d direction = new Vector3d();
            getViewVectors(direction, null, null, project);
            return direction;
        }
        Point3d eye = new Point3d();
        Point3d pixel = new Point3d();
        getCenterEyeInImagePlate(eye);
        getPixelLocationInImagePlate(x, y, pixel);
        Vector3d direction = new Vector3d();
        direction.sub(pixel, eye);
        imagePlateToWorld().transform(direction);
        direction.normalize();
        return direction;
    }

    /**
     * Gives the view's unit direction (into the screen), eye and unit up vector in world
     * coordinates; each argument may be null.
     */
    public void getViewVectors(Vector3d direction, Point3d eye, Vector3d up, Project2 project) {
        Transform3D transform = imagePlateToWorld();
        if (direction != null) {
            direction.set(0.0, 0.0, -1.0);
            transform.transform(direction);
            direction.normalize();
        }
        if (up != null) {
            up.set(0.0, 1.0, 0.0);
            transform.transform(up);
            up.normalize();
        }
        if (eye != null) {
            eye.set(getEyePoint(project));
        }
    }

    /** The view's camera, or null when the canvas is not attached to a view. */
    public ViewCamera getCamera(Project2 project) {
        View view = getView();
        if (view == null) {
            return null;
        }
        Vector3d direction = new Vector3d();
        Point3d eye = new Point3d();
        Vector3d up = new Vector3d();
        getViewVectors(direction, eye, up, project);
        return new ViewCamera(eye, direction, up, view.getFieldOfView());
    }

    // ---- overlay

    /** The 2D layer painted over the view: the program's overlays. */
    public Overlay getOverlay() {
        return overlay;
    }

    @Override
    public void postRender() {
        super.postRender();
        fireStage(Stage.POST_RENDER);
        OverlayList overlays = Context2.getOverlays();
        if (isOffScreen() || overlays == null || overlays.list().isEmpty()) {
            return;
        }
        J3DGraphics2D graphics = getGraphics2D();
        overlay.paint(graphics, getWidth(), getHeight());
        graphics.flush(false);
    }

    private final Selection3 selection = new Selection3();

    /** What is selected in the view. */
    public Selection3 getSelection() {
        return selection;
    }

    // ---- the camera of a 3D view (AppContext's)

    private TransformGroup viewGroup;
    private BranchGroup sceneRoot;
    private final JLabel infoPanel = new JLabel();
    private Point3d target = new Point3d();
    private float scaleFactor = 1f;
    private double eyeHeight = 1.6;
    private boolean inputEnabled;
    private boolean preferred;

    /** Ties the canvas to the transform of its view platform and to the scene it picks in. */
    void attach(TransformGroup viewGroup, BranchGroup sceneRoot) {
        this.viewGroup = viewGroup;
        this.sceneRoot = sceneRoot;
    }

    /** The view's field of view, in radians. */
    public double getFieldOfView() {
        return getView() == null ? Math.PI / 4 : getView().getFieldOfView();
    }

    /** Where a point is drawn on the canvas, in pixels; null for the target point. */
    public Point2d projectPoint(Point3d point) {
        Point3d p = new Point3d(point != null ? point : target);
        Transform3D toPlate = imagePlateToWorldInverse();
        toPlate.transform(p);
        Point3d eye = new Point3d();
        getCenterEyeInImagePlate(eye);
        double t = eye.z / (eye.z - p.z);
        Point3d onPlate = new Point3d(eye.x + (p.x - eye.x) * t, eye.y + (p.y - eye.y) * t, 0);
        Point2d pixel = new Point2d();
        getPixelLocationFromImagePlate(onPlate, pixel);
        return pixel;
    }

    private Transform3D imagePlateToWorldInverse() {
        Transform3D transform = new Transform3D();
        getImagePlateToVworld(transform);
        transform.invert();
        return transform;
    }

    /** Whether the canvas takes the mouse and keys. */
    public void setInputEnabled(boolean enabled) {
        inputEnabled = enabled;
        setFocusable(enabled);
    }

    /** Sets the distance beyond which nothing is drawn, in metres. */
    public void setFarDistance(double distance) {
        if (getView() != null) {
            getView().setBackClipDistance(distance);
        }
    }

    /** Sets the distance before which nothing is drawn, in metres. */
    public void setNearDistance(double distance) {
        if (getView() != null) {
            getView().setFrontClipDistance(Math.max(0.01, distance / 100));
        }
    }

    /** The panel of the canvas that shows where the mouse points. */
    public JComponent getInfoPanel() {
        return infoPanel;
    }

    /** Sets the height of the eye over the floor, in metres. */
    public void setEyeHeight(double height) {
        eyeHeight = height;
    }

    /** Smooths the edges of what is drawn. */
    public void setSmooth(boolean smooth) {
        if (getView() != null) {
            getView().setSceneAntialiasingEnable(smooth);
        }
    }

    /** Starts or stops the drawing of the canvas. */
    public void setDisplayEnabled(boolean enabled) {
        if (enabled) {
            startRenderer();
        } else {
            stopRenderer();
        }
    }

    /** Whether the canvas is the one the program draws in first. */
    public void setPreferred(boolean preferred) {
        this.preferred = preferred;
    }

    /** Puts the camera back at eye height, 5 m back from the origin, looking at it. */
    public void reset() {
        target = new Point3d();
        setScale(1f);
        setView(new Point3d(0, eyeHeight, 5), null, new Point3d(0, eyeHeight, 0), null, false, true);
    }

    /**
     * Places the camera.
     *
     * @param eye where it stands
     * @param eyeProject the project the eye is given in, or null for world coordinates
     * @param lookAt the point it looks at
     * @param lookAtProject the project that point is given in, or null
     * @param animate whether the camera moves there smoothly (it jumps here)
     * @param keepUp whether the camera stays upright (Y up)
     */
    public void setView(Point3d eye, Project2 eyeProject, Point3d lookAt, Project2 lookAtProject, boolean animate, boolean keepUp) {
        Vector3d direction = new Vector3d();
        direction.sub(lookAt, eye);
        if (direction.length() < 1e-9) {
            return;
        }
        Vector3d up = new Vector3d(0, 1, 0);
        if (!keepUp) {
            getCameraVectors(null, null, up);
        }
        Vector3d side = new Vector3d();
        side.cross(direction, up);
        if (side.length() < 1e-9) {
            // looking along the up direction: up is the axis across the direction (Y looking along Z, else -Z)
            up = Math.abs(direction.z) > Math.abs(direction.y) ? new Vector3d(0, 1, 0) : new Vector3d(0, 0, -1);
        }
        Transform3D transform = new Transform3D();
        transform.lookAt(eye, lookAt, up);
        transform.invert();
        setViewTransform(asMatrix(transform), null, false);
    }

    private static Matrix4d asMatrix(Transform3D transform) {
        Matrix4d matrix = new Matrix4d();
        transform.get(matrix);
        return matrix;
    }

    /** Turns the camera to look along a direction, from where it stands. */
    public void setOrientation(double x, double y, double z, Project2 project) {
        Point3d eye = new Point3d();
        getCameraVectors(null, eye, null);
        setView(eye, project, new Point3d(eye.x + x, eye.y + y, eye.z + z), project, false, true);
    }

    /** Sets the view's scale: how much it is enlarged. */
    public void setScale(float scale) {
        if (scale > 0 && getView() != null) {
            getView().setFieldOfView(Math.min(Math.PI * 0.9, getFieldOfView() * scaleFactor / scale));
        }
        scaleFactor = scale;
    }

    public float getScaleFactor() {
        return scaleFactor;
    }

    /** The camera's placement: the transform from the eye's coordinates to the world's (a copy). */
    public Matrix4d getTransform() {
        Transform3D transform = new Transform3D();
        if (viewGroup != null) {
            viewGroup.getTransform(transform);
        }
        return asMatrix(transform);
    }

    /**
     * Places the camera by a transform.
     *
     * @param transform the transform from the eye's coordinates to the world's
     * @param lookAt the point the camera looks at, or null to keep the target
     * @param animate whether the camera moves there smoothly (it jumps here)
     */
    public void setViewTransform(Matrix4d transform, Point3d lookAt, boolean animate) {
        if (viewGroup != null) {
            viewGroup.setTransform(new Transform3D(transform));
        }
        if (lookAt != null) {
            target = new Point3d(lookAt);
        }
    }

    /** The canvas itself: it picks in its scene. */
    public RenderContext getPicker() {
        return this;
    }

    /** The hits of a ray in the scene, or null when it hits nothing. */
    public PickResult intersect(Point3d origin, Vector3d direction) {
        return pick(new Segment(origin, direction), 0, false, 0, false);
    }

    /**
     * The hits of a ray in the scene.
     *
     * @param ray the ray
     * @param tolerance unused: the ray hits geometry only
     * @param unused1 unused
     * @param unused2 unused
     * @param unused3 unused
     * @return the hits, or null when it hits nothing
     */
    public PickResult pick(Segment ray, int tolerance, boolean unused1, int unused2, boolean unused3) {
        if (sceneRoot == null) {
            return null;
        }
        PickTool tool = new PickTool(sceneRoot);
        tool.setMode(PickInfo.PICK_GEOMETRY);
        tool.setFlags(PickInfo.CLOSEST_INTERSECTION_POINT | PickInfo.CLOSEST_DISTANCE
                | PickInfo.LOCAL_TO_VWORLD);
        tool.setShapeRay(ray.start, ray.direction);
        PickInfo[] infos = tool.pickAll();
        if (infos == null || infos.length == 0) {
            return null;
        }
        List<PickResult.Hit> hits = new ArrayList<>();
        for (PickInfo info : infos) {
            if (info.getClosestIntersectionPoint() != null) {
                Point3d point = new Point3d(info.getClosestIntersectionPoint());
                if (info.getLocalToVWorld() != null) {
                    info.getLocalToVWorld().transform(point);
                }
                hits.add(new PickResult.Hit(point, point.distance(ray.start)));
            }
        }
        return hits.isEmpty() ? null : new PickResult(hits);
    }

    /** The camera's heading: its angle around the vertical, in radians (0 looking along -Z). */
    public double getHeading() {
        Vector3d direction = new Vector3d();
        getCameraVectors(direction, null, null);
        return Math.atan2(-direction.x, -direction.z);
    }

    /** The camera's heading, in radians. */
    public double getAngle() {
        return getHeading();
    }

    /** Sets the point the camera turns around. */
    public void setTarget(Point3d point, Project2 project) {
        target = new Point3d(point);
    }

    /** The point the camera turns around, or the viewpoint's target when one is given. */
    public Point3d getTargetPoint(Viewpoint viewpoint) {
        return new Point3d(viewpoint != null ? viewpoint.getTarget() : target);
    }

    /** @see SceneAppearances#getAppearance */
    public static Appearance createAppearance(SelectionState state, String name, String label, String attributeTag,
            Color color, RenderContext context, boolean lit) {
        return getAppearance(state == SelectionState.SELECTED ? ItemState.SELECTED : ItemState.UNSELECTED, name, label,
                attributeTag, color, context, lit);
    }

    /**
     * Gives the camera's unit direction, eye and unit up vector from the transform of its view
     * platform (current even before a frame is drawn); each argument may be null.
     */
    void getCameraVectors(Vector3d direction, Point3d eye, Vector3d up) {
        if (viewGroup == null) {
            getViewVectors(direction, eye, up, null);
            return;
        }
        Matrix4d transform = getTransform();
        if (direction != null) {
            direction.set(0, 0, -1);
            transform.transform(direction);
            direction.normalize();
        }
        if (up != null) {
            up.set(0, 1, 0);
            transform.transform(up);
            up.normalize();
        }
        if (eye != null) {
            eye.set(0, 0, 0);
            transform.transform(eye);
        }
    }

    /**
     * The colour a shape is drawn in for a state: a selected vertex in yellow, a selected or hovered
     * shape in the selection colour, else the shape's own colour (grey without one).
     *
     * @param style the style name (unused: one colour per state)
     * @param fallback the colour when the shape has none, or null
     */
    public static Color getColor(ItemState state, String style, Color color, Color fallback, RenderContext context) {
        switch (state) {
            case SELECTED_VERTEX:
                return Color.YELLOW;
            case SELECTED:
            case HOVERED:
                return new Color(EventBus.selectionColor);
            default:
                return color != null ? color : fallback != null ? fallback : Color.GRAY;
        }
    }

    /**
     * The appearance of a shape (see {@link #getAppearance}).
     *
     * @param outline whether its edges are drawn
     * @param fill whether its faces are filled
     * @param material the shape's material, or null (then the colour's)
     * @param texture unused (no texture)
     */
    public static Appearance createAppearance(String key, boolean outline, boolean fill, String style, Material2 material,
            Object texture, Color color, RenderContext context, boolean lit) {
        Appearance appearance = getAppearance(ItemState.UNSELECTED, key, style, null, color, context, lit);
        if (material != null) {
            appearance.setMaterial(material);
        }
        return appearance;
    }

    /** The view's camera in a frame's coordinates, or null when the canvas is not attached to a view. */
    public ViewCamera getCamera(Config config) {
        ViewCamera world = getCamera((Project2) null);
        if (world == null) {
            return null;
        }
        ViewCamera camera = new ViewCamera(config == null ? world.getEye() : config.toPoint(world.getEye(), true),
                config == null ? world.getDirection() : config.toVector(world.getDirection(), true),
                config == null ? world.getUp() : config.toVector(world.getUp(), true), world.getFieldOfView());
        camera.setCanvas(this, config);
        return camera;
    }

    /**
     * The colour a style gives a shape in a state: "selected" the selection colour,
     * "hovered" a lighter one, else the fallback (null: the shape's own colour).
     */
    public static Color3f lookupColor(ItemState state, String style, Color3f fallback, RenderContext context) {
        if ("selected".equals(style) || state == ItemState.SELECTED) {
            return new Color3f(new Color(EventBus.selectionColor).getRGBColorComponents(null));
        }
        if ("hovered".equals(style) || state == ItemState.HOVERED) {
            return new Color3f(new Color(EventBus.selectionColor).brighter().getRGBColorComponents(null));
        }
        return fallback != null ? fallback : SceneAppearances.defaultVector;
    }

    /** The view's unit direction (into the screen) in world coordinates. */
    public Vector3d getViewDirection(Project2 project) {
        Vector3d direction = new Vector3d();
        getViewVectors(direction, null, null, project);
        return direction;
    }

    /** Asks the view for a new frame. */
    public void redraw() {
        View view = getView();
        if (view != null) {
            view.repaint();
        }
    }

    /** Sets the view's (horizontal) field of view, in radians. */
    public void setFieldOfView(double fieldOfView) {
        View view = getView();
        if (view != null) {
            view.setFieldOfView(fieldOfView);
        }
    }

    /** The field of view a view starts with: Java3D's default, 45 degrees. */
    public double getDefaultFieldOfView() {
        return Math.PI / 4;
    }

    // ---- the POV view's canvas: its controller, render target, stage handlers and display switches

    private Selection3 controller;
    private RenderState renderTarget;
    private boolean renderTargetShown;
    private final CameraRig controls = new CameraRig(this);
    private final List<Predicate<Stage>> stageHandlers = new CopyOnWriteArrayList<>();
    private boolean lockCenter;
    private boolean panoramaMode;
    private boolean showAxes = true;
    private boolean showGrid = true;
    private TransformGroup gridGroup;
    private boolean showHorizon;
    private boolean showLabels = true;
    private boolean rendering;
    private Map<String, Object> shaderValues;
    private Background background;

    /** The controller of the view on this canvas (a POV view's station), else the canvas's selection. */
    public Selection3 getController() {
        return controller != null ? controller : selection;
    }

    public void setController(Selection3 controller) {
        this.controller = controller;
    }

    /** The navigation controls of the canvas (locked: the mouse does not move the camera). */
    public CameraRig getControls() {
        return controls;
    }

    /** The scene graph the canvas's layers are drawn in, added under the scene's root on first use. */
    public RenderState getRenderTarget() {
        if (renderTarget == null) {
            renderTarget = new RenderState();
        }
        if (!renderTargetShown && sceneRoot != null) {
            sceneRoot.addChild(renderTarget.root);
            renderTargetShown = true;
        }
        return renderTarget;
    }

    /** The root the canvas's scene hangs from (null before the canvas is attached to a view). */
    public BranchGroup getRoot() {
        return sceneRoot;
    }

    /** Resets the camera to its start before the first frame. */
    public void initialize() {
        reset();
    }

    /** Whether the camera turns about its own eye (the centre is locked) instead of a target. */
    public void setLockCenter(boolean lockCenter) {
        this.lockCenter = lockCenter;
    }

    public boolean isLockCenter() {
        return lockCenter;
    }

    /** Whether the canvas shows a panorama from inside its sphere: it then sees as far as the sphere. */
    public void setPanoramaMode(boolean panoramaMode) {
        this.panoramaMode = panoramaMode;
        if (panoramaMode) {
            setFarDistance(2 * Picking.RADIUS);
        }
    }

    /** The color the scene is drawn on (its background). */
    public void setSceneAppearance(Color color) {
        if (background == null) {
            background = new Background();
            background.setCapability(Background.ALLOW_COLOR_WRITE);
            background.setApplicationBounds(new BoundingSphere(new Point3d(), Double.MAX_VALUE));
            if (sceneRoot != null) {
                BranchGroup group = new BranchGroup();
                group.addChild(background);
                sceneRoot.addChild(group);
            }
        }
        background.setColor(new Color3f(color.getRGBColorComponents(null)));
    }

    /** Sets values the canvas's shaders read (null: the values of the image just loaded are dropped). */
    public void setShaderValues(Map<String, Object> values) {
        this.shaderValues = values;
        redraw();
    }

    /** Whether the canvas draws the axes of the world. */
    public void setShowAxes(boolean showAxes) {
        this.showAxes = showAxes;
    }

    /** Whether the canvas draws the ground grid: a {@link GridSphere} at the origin of its scene. */
    public void setShowGrid(boolean showGrid) {
        this.showGrid = showGrid;
        if (sceneRoot != null && gridGroup == null) {
            gridGroup = new TransformGroup();
            gridGroup.setCapability(Group.ALLOW_CHILDREN_READ);
            gridGroup.setCapability(Group.ALLOW_CHILDREN_EXTEND);
            gridGroup.setCapability(Group.ALLOW_CHILDREN_WRITE);
            BranchGroup branch = new BranchGroup();
            branch.addChild(gridGroup);
            sceneRoot.addChild(branch);
        }
        if (gridGroup != null && showGrid
                && SceneGraphUtils.findChildByUserData(GridSphere.USER_DATA_KEY, gridGroup) == null) {
            gridGroup.addChild(new GridSphere(null).buildNode());
        } else if (gridGroup != null && !showGrid) {
            new GridSphere(null).removeTaggedChild(gridGroup);
        }
    }

    /** Whether the canvas draws the horizon. */
    public void setShowHorizon(boolean showHorizon) {
        this.showHorizon = showHorizon;
    }

    /** Whether the canvas draws the labels of the items. */
    public void setShowLabels(boolean showLabels) {
        this.showLabels = showLabels;
    }

    /** How the canvas picks: the geometry of its shapes. */
    public int getPickMode() {
        return PickInfo.PICK_GEOMETRY;
    }

    /** Adds a handler of the stages of each frame (before and after the scene is drawn). */
    public void addStageHandler(Predicate<Stage> handler) {
        stageHandlers.add(handler);
    }

    /** Hands a stage of the frame to the handlers; true when one of them drew something. */
    boolean fireStage(Stage stage) {
        boolean drawn = false;
        for (Predicate<Stage> handler : stageHandlers) {
            drawn |= handler.test(stage);
        }
        return drawn;
    }

    @Override
    public void preRender() {
        super.preRender();
        fireStage(Stage.PRE_RENDER);
    }

    /** Marks the canvas as rendering a new image or done with it; done, it draws the finished frame. */
    public void setRendering(boolean rendering) {
        this.rendering = rendering;
        if (!rendering) {
            redraw();
        }
    }

    /**
     * Places the camera by a transform given in a station's frame.
     *
     * @param transform the camera's pose in the frame (null: the frame's origin)
     * @param frame the station, or null for the world
     */
    public void setTransform(Matrix4d transform, StationGraphNode frame, boolean animate) {
        Matrix4d pose = new Matrix4d();
        pose.setIdentity();
        if (transform != null) {
            pose.set(transform);
        }
        if (frame != null) {
            Matrix4d world = frame.getTransform();
            world.mul(pose);
            pose = world;
        }
        setViewTransform(pose, null, animate);
    }

    /** Turns the camera to look at a point given in a station's frame (null: the world). */
    public void lookAt(Point3d point, StationGraphNode frame) {
        Point3d target = frame == null ? new Point3d(point) : frame.toGlobal(point);
        Point3d eye = new Point3d();
        getCameraVectors(null, eye, null);
        if (eye.distance(target) > 1e-9) {
            setView(eye, null, target, null, false, true);
        }
    }

    /** The point of a pixel on the image plate, in a station's frame (null: the world). */
    public Point3d unproject(int x, int y, StationGraphNode frame) {
        Point3d point = pickPoint(x, y);
        return frame == null ? point : frame.toLocal(point);
    }

    private static int contextCount;
    private final int viewId = ++contextCount;

    /** The canvas's number, unique in the program (an item's drawing profile is kept per canvas). */
    public int getViewId() {
        return viewId;
    }

    // ---- the look and editing of a docked view's canvas

    private ViewStyle style;
    private boolean editable = true;

    /** The look of the canvas: its background colour. */
    public void setStyle(ViewStyle style) {
        this.style = style;
        if (style != null) {
            setBackground(style.getBackground());
        }
        redraw();
    }

    /** Whether the items of the view may be edited through it (false: they are only shown). */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /** The scene the canvas draws (null before the view attaches it). */
    public BranchGroup getModel() {
        return sceneRoot;
    }

    /** Draws the view again; when {@code layout}, after laying out the component too. */
    public void refresh(boolean layout) {
        if (layout) {
            revalidate();
        }
        redraw();
        repaint();
    }

    /**
     * The colour of a shape in a state as a java.awt colour: the style's ({@link #lookupColor}), the
     * shape's own colour as the fallback.
     *
     * @param source unused (the caller's tag), may be null
     */
    public static Color getStateColor(ItemState state, String style, Color color, Object source, RenderContext context) {
        Color3f fallback = color != null ? new Color3f(color.getRGBColorComponents(null)) : null;
        return SceneAppearances.toColor(lookupColor(state, style, fallback, context));
    }

    /**
     * Where the mouse points on the view: the point of the image plate under it (world
     * coordinates), the view's centre when the mouse is elsewhere.
     *
     * @param project the project whose coordinates are wanted; its coordinates are the world's here
     */
    public Point3d getPointerPosition(Project2 project) {
        Point p = null;
        PointerInfo info = MouseInfo.getPointerInfo();
        if (info != null && isShowing()) {
            p = new Point(info.getLocation());
            SwingUtilities.convertPointFromScreen(p, this);
        }
        if (p == null || p.x < 0 || p.y < 0 || p.x >= getWidth() || p.y >= getHeight()) {
            p = new Point(getWidth() / 2, getHeight() / 2);
        }
        return pickPoint(p.x, p.y);
    }

    // ---- what the inspection workbench's views ask

    /** Sets how the view projects the scene. */
    public void setProjection(ProjectionType projection) {
        View view = getView();
        if (view != null) {
            view.setProjectionPolicy(projection == ProjectionType.ORTHOGRAPHIC ? View.PARALLEL_PROJECTION : View.PERSPECTIVE_PROJECTION);
        }
    }

    /** The canvas's mouse listener (the view's navigation), or null when it has none. */
    public MouseListener getInputListener() {
        MouseListener[] listeners = getMouseListeners();
        return listeners.length == 0 ? null : listeners[0];
    }

    /** Turns the camera to an item: to look at its centre (an item not placed is left). */
    public void focus(Item item, StationGraphNode frame, boolean animate, ViewTarget target) {
        Point3f center = item == null ? null : item.getCenter();
        if (center == null || target != ViewTarget.LOOKAT) {
            return;
        }
        lookAt(new Point3d(center), frame);
    }

    // ---- the results view (ResultsDialog) ----

    private VisibilityFilter visibilityFilter;
    private boolean pickingEnabled = true;

    /** The filter that places the canvas's filtered groups. */
    public synchronized VisibilityFilter getVisibilityFilter() {
        if (visibilityFilter == null) {
            visibilityFilter = new VisibilityFilter(this);
        }
        return visibilityFilter;
    }

    /** Whether clicks in the canvas pick its items. */
    public void setPickingEnabled(boolean enabled) {
        pickingEnabled = enabled;
    }

    public boolean isPickingEnabled() {
        return pickingEnabled;
    }

    /**
     * Frames a box: the camera looks at its centre from a distance that holds it.
     *
     * @param bounds the box, in the coordinates the transform turns into the scene's
     * @param transform the transform of the box into the scene, or null for none
     * @param animate whether the camera moves there smoothly
     */
    public void zoomTo(Box2 bounds, Matrix4d transform, boolean animate) {
        Box2 box = new Box2();
        for (Point3d corner : bounds.getCorners(false)) {
            Point3d p = new Point3d(corner);
            if (transform != null) {
                transform.transform(p);
            }
            box.include(p);
        }
        Point3d center = box.getCenter();
        double size = Math.max(box.getSizeX(), Math.max(box.getSizeY(), box.getSizeZ()));
        double distance = Math.max(size, 0.1) * 1.5;
        setView(new Point3d(center.x + distance, center.y + distance, center.z + distance), null, center, null, animate, true);
    }
}
