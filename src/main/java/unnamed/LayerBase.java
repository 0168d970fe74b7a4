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

    /** (i10d) Whether new layers draw their images at full quality. */
    public static boolean defaultQuality = true;

    /** (i10d) Whether a layer is updated after the scene is drawn (else before). */
    public static boolean renderAfterScene;

    /** (i10d) What the layer draws over the scene (a view cone, markers), or null. */
    public org.jogamp.java3d.BranchGroup overlay;

    private boolean highQuality = defaultQuality;
    private boolean refined;

    /** (i10d) Whether the layer draws its images at full quality. */
    public boolean isHighQuality() {
        return highQuality;
    }

    public void setHighQuality(boolean highQuality) {
        this.highQuality = highQuality;
    }

    /** (i10d) Whether the layer's images are refined (finer tiles loaded). */
    public boolean isRefined() {
        return refined;
    }

    public void setRefined(boolean refined) {
        this.refined = refined;
    }
}
