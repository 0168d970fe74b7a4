package unnamed;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.jogamp.java3d.Geometry;
import org.jogamp.java3d.GeometryArray;
import org.jogamp.java3d.LineStripArray;
import org.jogamp.java3d.PointArray;
import org.jogamp.vecmath.Color3f;

/**
 * The geometry of a set of route points for a {@link PointShape}: the points, drawn as points or
 * as a line through them.
 */
public class ShapeData {

    /** Draw the points as points. */
    public static final int POINTS = 0;
    /** Draw a line through the points. */
    public static final int LINE = 1;

    /** The points. */
    public final List<Constraint> contents;
    /** The index of the shape among its layer's shapes. */
    public final int index;
    /** The Java3D geometry, or null when there are no points. */
    public final Geometry geometry;

    /**
     * Makes the geometry of points.
     *
     * @param points
     *        the points.
     * @param count
     *        how many of them to take.
     * @param mode
     *        {@link #POINTS} or {@link #LINE}.
     * @param colored
     *        whether the geometry has a (white) colour per point.
     * @param closed
     *        whether a line returns to its first point.
     * @param index
     *        the index of the shape.
     */
    public ShapeData(Stream<Constraint> points, int count, int mode, boolean colored, boolean closed, int index) {
        this.contents = points.limit(count).collect(Collectors.toList());
        this.index = index;
        int n = contents.size() + (mode == LINE && closed && !contents.isEmpty() ? 1 : 0);
        if (contents.isEmpty() || (mode == LINE && n < 2)) {
            geometry = null;
            return;
        }
        int format = GeometryArray.COORDINATES | (colored ? GeometryArray.COLOR_3 : 0);
        GeometryArray array = mode == LINE ? new LineStripArray(n, format, new int[] {n}) : new PointArray(n, format);
        for (int i = 0; i < n; i++) {
            array.setCoordinate(i, contents.get(i % contents.size()).getPosition());
            if (colored) {
                array.setColor(i, new Color3f(1f, 1f, 1f));
            }
        }
        geometry = array;
    }

    /** Whether there is a geometry to draw. */
    public boolean isValid() {
        return geometry != null;
    }

    /** The label of the shape: the id of its first point, or null. */
    public String getLabel() {
        return contents.isEmpty() ? null : contents.get(0).getId();
    }
}
