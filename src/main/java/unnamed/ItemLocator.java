package unnamed;

import org.jogamp.vecmath.Point3d;

/**
 * Finds the project item a point lies in: the one whose data item stands nearest the point, within
 * {@link #RADIUS}.
 */
public final class ItemLocator {

    /** How far from a data item a point may lie and still belong to the item's folder, in metres. */
    public static final double RADIUS = 100.0;

    private ItemLocator() {
    }

    /**
     * The project item nearest a point.
     *
     * @param point a point in the model's coordinates
     * @return the item holding the nearest data item within {@link #RADIUS}, or null when none is
     *         that near.
     */
    public static ProjectItem find(Point3d point) {
        ProjectItem found = null;
        double best = RADIUS;
        for (ProjectItem item : Document3.getInstance().getRootContainer().getAll()) {
            for (DataItem data : item.getDataItems()) {
                double distance = data.distanceTo(point);
                if (distance <= best) {
                    best = distance;
                    found = item;
                }
            }
        }
        return found;
    }
}
