package unnamed;

/**
 * How the view cones of the POV views are drawn in the top view: shown or highlighted, their
 * opacity and their length (-1: the length of the view settings).
 */
public class ConeOptions {

    private static final ConeOptions instance = new ConeOptions();

    private boolean shown = true;
    private boolean highlighted;
    private float opacity = 0.5F;
    private float length = -1.0F;

    /** The options of the program. */
    public static ConeOptions getInstance() {
        return instance;
    }

    public boolean isShown() {
        return shown;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    /** The cones' opacity, 0 (not drawn) to 1. */
    public float getOpacity() {
        return opacity;
    }

    /** The cones' length, or -1 for the length the view settings give. */
    public float getLength() {
        return length;
    }
}
