package unnamed;

import org.jogamp.vecmath.Point3d;

/**
 * The box a shape's region makes on the scan: a box shape around the shape, grown by a margin
 * on every side. As an item it is the slice cut around a document (a DocumentHandle).
 */
public class Ripple extends DocumentHandle {

    /**
     * @param margin the margin added on every side, in metres
     * @param shape the shape the box is made around
     * @param center the centre of the box
     * @param units the units the box is shown in (unused for its size)
     * @return the box shape, or null when the shape has no size
     */
    public static BoxFactory create(double margin, BaseShape shape, Point3d center, UnitSettings units) {
        if (shape == null || center == null || !shape.hasRadius()) {
            return null;
        }
        double half = shape.getRadius(false) + margin;
        Frame3D frame = new Frame3D();
        frame.setOrigin(center);
        BoxFactory box = new BoxFactory(shape.getContext(), shape.getProject());
        box.setBox(frame, -half, -half, -half, half, half, half);
        return box;
    }

    // ---- a slice cut around an item (SliceBuilder.build)

    private DocumentHandle source;
    private DocumentHandle slice;

    public Ripple() {
    }

    public Ripple(DocumentHandle source, DocumentHandle slice) {
        this.source = source;
        this.slice = slice;
    }

    /** Adds the slice to the source's document and draws the views again. */
    public void start() {
        Document2 document = source.getDocument();
        if (document != null) {
            document.add(slice);
        }
        Context2 context = Context2.current();
        if (context != null) {
            context.refreshViews();
        }
    }
}
