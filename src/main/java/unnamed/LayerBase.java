package unnamed;

import org.jogamp.java3d.Canvas3D;

/**
 * A layer drawn in a 3D view; it animates the shapes it is made of.
 */
public abstract class LayerBase extends AnimationManager {

    /**
     * @param shaderContext
     *        the canvas the layer is drawn on, or null.
     */
    protected LayerBase(Canvas3D shaderContext) {
        super(shaderContext);
    }

    /** The largest value of a 24-bit sample (a packed RGB colour): the settings' colour fields range up to it. */
    public static final int SAMPLE_POINTS = 0xFFFFFF;
}
