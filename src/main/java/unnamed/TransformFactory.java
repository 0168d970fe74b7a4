package unnamed;

import org.jogamp.java3d.Transform3D;
import org.jogamp.java3d.TransformGroup;
import org.jogamp.vecmath.Matrix4d;

/**
 * Makes the Java3D transform groups shapes are placed with.
 */
public class TransformFactory {

    /**
     * @param matrix the transform
     * @param writable whether the group's transform can be changed while it is shown
     */
    public static TransformGroup create(Matrix4d matrix, boolean writable) {
        TransformGroup group = new TransformGroup(new Transform3D(matrix));
        if (writable) {
            group.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
            group.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
        }
        return group;
    }
}
