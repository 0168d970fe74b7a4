package unnamed;

import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3d;

/**
 * An item of the 4D schedule: a task ({@link ItemNode}) that moves a project element over time,
 * from its start transform by an offset, along the six axis rows of its {@link AxisSet}, and may
 * follow a cluster of samples (a route). Its popup menu edits it.
 */
public class Listener extends ItemNode implements ActionContext {

    private Element2 element;
    private Matrix4d matrix;
    private final Point3d offset = new Point3d();
    private Cluster cluster;
    private final AxisSet axes = new AxisSet();
    private Matrix4d transform;

    public Listener() {
        super(null);
    }

    /** The element the item moves, or null. */
    public Element2 getElement() {
        return element;
    }

    public void setElement(Element2 element) {
        this.element = element;
        clearCache();
    }

    /** Names the item (after its element). */
    public void setLabel(String label) {
        setName(label);
    }

    /** The element's transform at the item's start, or null when not set. */
    public Matrix4d getMatrix() {
        return matrix == null ? null : new Matrix4d(matrix);
    }

    public void setMatrix(Matrix4d matrix) {
        this.matrix = matrix == null ? null : new Matrix4d(matrix);
        clearCache();
    }

    /** How far the element moves from its start to the item's end. */
    public Point3d getOffset() {
        return new Point3d(offset);
    }

    public void setOffset(Point3d offset) {
        this.offset.set(offset);
        clearCache();
    }

    /** The cluster (route of samples) the element follows, or null. */
    public Cluster getCluster() {
        return cluster;
    }

    public void setCluster(Cluster cluster) {
        this.cluster = cluster;
    }

    /** The six axis rows of the move (which axes turn or are fixed, and by how much). */
    public AxisSet getAxes() {
        return axes;
    }

    /**
     * The element's transform at the item's end: its start transform moved by the offset
     * (identity at the offset without a start transform). Kept until {@link #clearCache()}.
     */
    public Matrix4d getTransform() {
        if (transform == null) {
            transform = new Matrix4d();
            if (matrix != null) {
                transform.set(matrix);
            } else {
                transform.setIdentity();
            }
            transform.m03 += offset.x;
            transform.m13 += offset.y;
            transform.m23 += offset.z;
        }
        return new Matrix4d(transform);
    }

    /** Drops the transform worked out from the start and the offset. */
    public void clearCache() {
        transform = null;
    }

    private String number;

    /** The item's number in its folder, or null. */
    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /** The item's popup menu: edit its transform (in the open 4D schedule window). */
    @Override
    public java.util.Collection<Choice> getChoices(ClickEvent event) {
        java.util.List<Choice> choices = new java.util.ArrayList<>();
        MainWindow window = MainWindow.getInstance();
        ActionItem edit = new ActionItem(new Messages("schedule.item.edit"), true, (javax.swing.Icon) null, () -> {
            TransformEditor editor = new TransformEditor(window, this);
            editor.setVisible(true);
            editor.pack();
        });
        edit.setEnabled(window != null);
        choices.add(edit);
        return choices;
    }

    /* The element, route and sliders of the item as TransformFrame moves it. */

    @Override
    public Element2 getGeometry() {
        return element;
    }

    @Override
    public Cluster getAnimation() {
        return cluster;
    }

    /** The item's sliders: its six axis rows (used, shown when their values are fixed; minimum, maximum, tick spacing). */
    @Override
    public SliderRanges getSliderRanges() {
        RowValues[] rows = new RowValues[6];
        AxisValue[] values = {axes.first, axes.second, axes.third, axes.fourth, axes.fifth, axes.sixth};
        RowValues[] defaults = super.getSliderRanges().rows();
        for (int i = 0; i < 6; i++) {
            AxisValue v = values[i];
            rows[i] = v.name == null ? defaults[i] : new RowValues(v.name, v.enabled, v.fixed, v.x, v.y, v.z);
        }
        return new SliderRanges(rows[0], rows[1], rows[2], rows[3], rows[4], rows[5]);
    }
}
