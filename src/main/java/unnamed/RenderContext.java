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

/**
 * The Java3D scene context of a view: the canvas the view draws on, with what the gizmos and
 * pickers need of it (projection, eye, pick rays through pixels, camera) and the 2D overlay painted
 * over each frame. Its static methods give the shared {@link SceneAppearances}' appearances.
 */
public class RenderContext extends SafeCanvas {

    private static SceneAppearances appearances;

    private final Overlay overlay = new Overlay() {

        @Override
        public void paint(java.awt.Graphics2D g, int width, int height) {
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
        OverlayList overlays = Context2.getOverlays();
        if (isOffScreen() || overlays == null || overlays.list().isEmpty()) {
            return;
        }
        J3DGraphics2D graphics = getGraphics2D();
        overlay.paint(graphics, getWidth(), getHeight());
        graphics.flush(false);
    }
}
