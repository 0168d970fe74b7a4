package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * What a view shows of an item: the station it is seen from and whether it is selected or under
 * the mouse.
 */
public class ItemInfo {

    private DataItem locator;
    private boolean selected;
    private boolean hovered;

    /** The station the item is seen from, or null. */
    public DataItem getLocator() {
        return locator;
    }

    public void setLocator(DataItem locator) {
        this.locator = locator;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isHovered() {
        return hovered;
    }

    public void setHovered(boolean hovered) {
        this.hovered = hovered;
    }

    // ---- the item a search starts from (PathPlanner.extendEndsForItem)

    private List<Waypoint> waypoints = new ArrayList<>();

    /** The item the info is about: the station it is seen from. */
    public DataItem getItem() {
        return locator;
    }

    /** The regions a search at the item keeps out of its points (none by default). */
    public List<Waypoint> getWaypoints() {
        return waypoints;
    }

    public void setWaypoints(List<Waypoint> waypoints) {
        this.waypoints = waypoints != null ? waypoints : new ArrayList<>();
    }
}
