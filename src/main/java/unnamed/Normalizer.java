package unnamed;

import org.jogamp.vecmath.Matrix4d;

/**
 * Normalizes model coordinates into the viewer's: models are drawn with Z up, the viewer's scene
 * has Y up.
 */
public class Normalizer {

    /** The rotation that takes Z-up model coordinates into the viewer's Y-up coordinates (-90 degrees about X). */
    public static final Matrix4d MATRIX = new Matrix4d(
            1, 0, 0, 0,
            0, 0, 1, 0,
            0, -1, 0, 0,
            0, 0, 0, 1);
}
