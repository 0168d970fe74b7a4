package unnamed;

import style.LineMode;

/**
 * The drawing and physics settings of a scene item's outline, kept in the item's property bag
 * ({@link Item#fillProperties}): joint pivots and contact values, order, line mode, labels, width,
 * opacity and grid step.
 */
public class LineStyle {

    public double offset;
    public boolean closed;
    public boolean visible = true;
    public int order;
    public LineMode mode = LineMode.STANDARD;
    public boolean showLabels;
    public int lineWidth = 1;
    public double opacity = 1.0;
    public int gridStep;

    private double friction;
    private double restitution;
    private double pivotA;
    private double pivotB;

    public void setFriction(double friction) {
        this.friction = friction;
    }

    public double getFriction() {
        return friction;
    }

    public void setRestitution(double restitution) {
        this.restitution = restitution;
    }

    public double getRestitution() {
        return restitution;
    }

    public void setPivotA(double pivotA) {
        this.pivotA = pivotA;
    }

    public void setPivotB(double pivotB) {
        this.pivotB = pivotB;
    }
}
