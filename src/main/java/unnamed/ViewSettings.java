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
}
