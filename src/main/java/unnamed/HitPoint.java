package unnamed;

import org.jogamp.vecmath.Point3d;

/**
 * A hit of a pick found without a ray distance (on a station's image): a hit at the point itself.
 */
public class HitPoint extends PickResult.Hit {

    public HitPoint(Point3d position) {
        super(position, 0.0);
    }
}
