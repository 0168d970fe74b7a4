package unnamed;

import org.jogamp.vecmath.Tuple3d;

/**
 * A marked point that may lead to a station: the data item it was seen from.
 */
public abstract class PickMarker extends Constraint {

    private DataItem target;

    protected PickMarker(Tuple3d position) {
        super(position);
    }

    /** The station the point leads to, or null. */
    public DataItem getTarget() {
        return target;
    }

    public void setTarget(DataItem target) {
        this.target = target;
    }
}
