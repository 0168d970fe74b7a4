package unnamed;

import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Vector3d;

/**
 * A simple solid (sphere, cylinder, box) fitted to measured points or hit by a pick ray. As a
 * cylinder it runs between two end points with a diameter; its points are given in world
 * coordinates and read in those of its configuration.
 */
public class Primitive extends DocumentHandle {

    private final Context2 context;
    private final Config config;
    private final Point3d[] ends = {new Point3d(), new Point3d()};
    private double diameter;
    private int selectedIndex = -1;

    /**
     * @param context the context the shape belongs to, or null
     * @param config the configuration whose coordinates the shape is read in, or null for world coordinates
     */
    public Primitive(Context2 context, Config config) {
        this.context = context;
        this.config = config;
    }

    /** Places the cylinder between two end points (world coordinates) with a diameter. */
    public void setGeometry(Tuple3d from, Tuple3d to, double diameter) {
        ends[0].set(from);
        ends[1].set(to);
        this.diameter = diameter;
    }

    /**
     * An end point.
     *
     * @param index 0 for the start, 1 for the end
     * @param local whether in the configuration's coordinates (else world coordinates)
     * @return a new point, or null for another index
     */
    public Point3d getEndPoint(int index, boolean local) {
        if (index < 0 || index >= ends.length) {
            return null;
        }
        return config != null ? config.toPoint(ends[index], local) : new Point3d(ends[index]);
    }

    /** The diameter (scaled into the configuration's coordinates when asked). */
    public float getDiameter(boolean local) {
        return (float) (local && config != null ? config.toVector(new Vector3d(diameter, 0, 0), true).length() : diameter);
    }

    /** The distance between the end points. */
    public double getLength(boolean local) {
        return getEndPoint(0, local).distance(getEndPoint(1, local));
    }

    /** Checks the geometry: the diameter is never negative. */
    public void update() {
        diameter = Math.abs(diameter);
    }

    /** The configuration the shape's coordinates are read in (null for world coordinates). */
    public Config getReference() {
        return config;
    }

    public Config getConfig() {
        return config;
    }

    public Context2 getContext() {
        return context;
    }

    /** The end point picked for editing: 0 or 1, or -1 for none. */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
