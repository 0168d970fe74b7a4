package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3f;
import org.jogamp.vecmath.Vector3d;

/**
 * The shape being dragged and its state when the drag began, which the drag's steps work from:
 * the outline ({@link #RING}, the shape's own coordinates), the base's normal ({@link #OFFSET}),
 * the height ({@link #HEIGHT}, a prism's settings' {@code extrusion}) and the matrices between the world and the shape
 * ({@link #TO_LOCAL}, {@link #TO_WORLD}, {@link #PARENT}, {@link #MATRIX}). A new shape or mode
 * starts a new record; further steps of the same drag keep it.
 */
public final class SelectionHolder {

    public static final String RING = "ring";
    public static final String OFFSET = "offset";
    public static final String MATRIX = "matrix";
    public static final String PARENT = "parent";
    public static final String TO_LOCAL = "toLocal";
    public static final String TO_WORLD = "toWorld";
    public static final String HEIGHT = "startHeight";

    private static final SelectionHolder instance = new SelectionHolder();

    private Object shape;
    private TransformMode mode;
    private PickEvent event;
    private PropertyBag vertexBag;
    private Settings2 faceSettings;

    private SelectionHolder() {
    }

    public static SelectionHolder getInstance() {
        return instance;
    }

    /**
     * Records the shape's state when a drag begins; the same shape, mode and press event keep the
     * record taken first (without a press event every step records anew).
     *
     * @param owner the view the drag is in, or null
     * @param event the gizmo's press event (the drag's start), or null
     */
    public void record(TransformMode mode, Object owner, CompositeRoute shape, PickEvent event) {
        if (event != null && shape == this.shape && mode == this.mode && event == this.event && vertexBag != null) {
            return;
        }
        this.shape = shape;
        this.mode = mode;
        this.event = event;
        Settings2 s = shape.toSettings();
        List<Point3f> ring = new ArrayList<>();
        for (Point3f p : shape.getVertexList(false)) {
            ring.add(new Point3f(p));
        }
        Object normal = s.get("normal");
        Matrix4d toLocal = shape.getLocalMatrix();
        Matrix4d identity = new Matrix4d();
        identity.setIdentity();
        vertexBag = new PropertyBag(null);
        faceSettings = new Settings2();
        for (Settings2 bag : new Settings2[] {vertexBag, faceSettings}) {
            bag.put(RING, ring);
            if (normal != null) {
                bag.put(OFFSET, new Vector3d((Vector3d) normal));
            }
            bag.put(MATRIX, identity);
            bag.put(PARENT, toLocal);
            bag.put(TO_LOCAL, toLocal);
            bag.put(TO_WORLD, shape.getWorldMatrix());
            bag.put(HEIGHT, s.getDouble("extrusion", 0.0));
        }
    }

    /** Forgets the record (the drag ended). */
    public void clear() {
        shape = null;
        vertexBag = null;
        faceSettings = null;
    }

    /** The record for a vertex or edge drag, or null. */
    public PropertyBag getVertexBag() {
        return vertexBag;
    }

    /** The record for a face drag, or null. */
    public Settings2 getFaceSettings() {
        return faceSettings;
    }
}
