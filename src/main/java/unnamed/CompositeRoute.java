package unnamed;

import org.jogamp.vecmath.Matrix4d;

/**
 * A route made of parts (a box, a run of segments, ...) placed in a project's model: its kind,
 * the model it belongs to, its placement and its geometry.
 */
public class CompositeRoute {

    /** Kind of a route that is a (slanted) box. */
    public static final int KIND_BOX = 2;

    private final Object root;
    private final int kind;
    private final Matrix4d transform = new Matrix4d();
    private final RouteGeometry geometry;

    /**
     * @param root
     *        the model the route belongs to (its project).
     * @param kind
     *        the kind of route, e.g. {@link #KIND_BOX}.
     * @param transform
     *        the route's placement in the model, or null for none.
     * @param geometry
     *        the route's geometry.
     */
    public CompositeRoute(Object root, int kind, Matrix4d transform, RouteGeometry geometry) {
        this.root = root;
        this.kind = kind;
        if (transform == null) {
            this.transform.setIdentity();
        } else {
            this.transform.set(transform);
        }
        this.geometry = geometry;
    }

    /** Whether the route belongs to a model and has a geometry. */
    public boolean isValid() {
        return root != null && geometry != null;
    }

    public int getKind() {
        return kind;
    }

    public Object getRoot() {
        return root;
    }

    /** The route's placement (a copy). */
    public Matrix4d getTransform() {
        return new Matrix4d(transform);
    }

    public RouteGeometry getGeometry() {
        return geometry;
    }
}
