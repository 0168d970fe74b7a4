package unnamed;

/**
 * How the views show coordinates: whether points are shown Y up (the viewer's axes) rather than
 * Z up (the model's), turned by {@link Normalizer#MATRIX}.
 */
public class ViewSettings {

    private boolean yUp = true;

    /** Whether points are shown in the viewer's axes (Y up). */
    public boolean isYUp() {
        return yUp;
    }

    public void setYUp(boolean yUp) {
        this.yUp = yUp;
    }

    /* The view settings of the program, for the toolbars. */
    private static final ViewSettings INSTANCE = new ViewSettings();
    private boolean mirrorVisible = true;

    /** The program's view settings. */
    public static ViewSettings getInstance() {
        return INSTANCE;
    }

    /** Whether the transform toolbar shows its mirror button. */
    public boolean isMirrorVisible() {
        return mirrorVisible;
    }
}
