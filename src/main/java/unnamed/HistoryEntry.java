package unnamed;

import org.jogamp.vecmath.Point3d;
import java.util.Objects;

/**
 * One step of a {@link PovPanel}'s back/forward history: the item looked from, the image kind
 * ({@link Base}) it was shown as, the zoom scale and the point looked at.
 */
public class HistoryEntry {

    private final AppContext owner;
    private final DataItem locator;
    private final Double scale;
    private final Base base;
    private Point3d position;

    public HistoryEntry(AppContext owner, DataItem locator, Double scale, Base base) {
        this.owner = owner;
        this.locator = locator;
        this.scale = scale;
        this.base = base;
    }

    public DataItem getLocator() {
        return locator;
    }

    public Double getScale() {
        return scale;
    }

    public Base getBase() {
        return base;
    }

    public Point3d getPosition() {
        return position;
    }

    public void setPosition(Point3d position) {
        this.position = position == null ? null : new Point3d(position);
    }

    /** True when both entries show the same item as the same kind of image. */
    public boolean isSameAs(HistoryEntry other) {
        if (other == null || locator == null || other.locator == null) {
            return false;
        }
        return locator.isSameAs(other.locator) && Objects.equals(base, other.base);
    }

    /** The text the history menus list: the item's label (or name), and the image kind. */
    public String getDescription() {
        if (locator == null) {
            return "";
        }
        String label = locator.getLabel() != null ? locator.getLabel() : locator.getName();
        return base == null ? label : label + " (" + base + ")";
    }

    @Override
    public String toString() {
        return getDescription() + (owner == null ? "" : " @" + owner.getName());
    }
}
