package unnamed;

/**
 * An open document.
 */
public class DocumentHandle {

    /** Whether documents are saved on their own. */
    public static boolean autoSave;

    private String name;

    /** The solid the document's shape fills, or null when it has none. */
    private SolidFunction solid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public SolidFunction getSolid() {
        return solid;
    }

    public void setSolid(SolidFunction solid) {
        this.solid = solid;
    }

    /** A short text naming the document, for logs. */
    public String describe() {
        return getClass().getSimpleName() + " \"" + name + "\"";
    }

    /** Whether the point lies in the document's shape; false when it has no solid. */
    public boolean contains(double x, double y, double z) {
        return solid != null && solid.isInside(x, y, z);
    }

    /** The signed distance of the point to the shape (negative inside); infinite without a solid. */
    public double signedDistance(org.jogamp.vecmath.Tuple3d p) {
        return solid == null ? Double.POSITIVE_INFINITY : solid.signedDistance(p.x, p.y, p.z);
    }

    /** The distance of the point to the shape, zero inside; infinite without a solid. */
    public double distance(org.jogamp.vecmath.Tuple3d p) {
        return solid == null ? Double.POSITIVE_INFINITY : solid.clampedDistance(p.x, p.y, p.z);
    }

    /**
     * Whether the document takes part in the model volume a view samples: whether it has a solid
     * (every view shows the same documents).
     */
    public boolean appliesTo(RenderContext context) {
        return solid != null;
    }
}
