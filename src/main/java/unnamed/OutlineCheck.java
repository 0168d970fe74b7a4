package unnamed;

import java.util.List;

import org.jogamp.vecmath.Point3f;
import org.jogamp.vecmath.Vector3f;

/**
 * Whether an outline is a rectangle: four corners whose sides meet at right angles and whose
 * opposite sides are equal, within a tolerance.
 */
public final class OutlineCheck {

    private OutlineCheck() {
    }

    /** @param tolerance the cosine of the corners' angles and the sides' length difference (metres) allowed */
    public static boolean check(List<Point3f> corners, double tolerance) {
        if (corners == null || corners.size() != 4) {
            return false;
        }
        for (int i = 0; i < 4; i++) {
            Vector3f a = Geometry2.segment(corners.get(i), corners.get((i + 1) % 4));
            Vector3f b = Geometry2.segment(corners.get((i + 1) % 4), corners.get((i + 2) % 4));
            Vector3f c = Geometry2.segment(corners.get((i + 2) % 4), corners.get((i + 3) % 4));
            if (a.length() < tolerance || b.length() < tolerance) {
                return false;
            }
            if (Math.abs(a.dot(b)) / (a.length() * b.length()) > tolerance
                    || Math.abs(a.length() - c.length()) > tolerance) {
                return false;
            }
        }
        return true;
    }
}
