package unnamed;

import java.util.List;

import org.jogamp.vecmath.Tuple3f;

/** Bounds of point lists. */
public class BoundsUtil {

    private BoundsUtil() {
    }

    /** The box that holds all the points (empty for none). */
    public static Box2 enclose(List<? extends Tuple3f> points) {
        Box2 box = new Box2();
        if (points != null) {
            for (Tuple3f p : points) {
                box.include(p.x, p.y, p.z);
            }
        }
        return box;
    }
}
