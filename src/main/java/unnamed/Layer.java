package unnamed;

import org.jogamp.vecmath.Matrix4d;

/**
 * A face of a tiled layer (a side of its cube), turned into place by its transform.
 */
public interface Layer {

    /** The rotation that takes the front face to this face. */
    Matrix4d getTransform();
}
