package unnamed;

/**
 * The scale factors the link models are drawn with: their height and their width, as
 * {@link MainFrame5}'s spinners set them (1 is the model's own size).
 */
public final class LinkModelPainter {

    private static double heightFactor = 1.0;
    private static double widthFactor = 1.0;

    private LinkModelPainter() {
    }

    public static double getHeightFactor() {
        return heightFactor;
    }

    public static void setHeightFactor(double factor) {
        heightFactor = factor;
    }

    public static double getWidthFactor() {
        return widthFactor;
    }

    public static void setWidthFactor(double factor) {
        widthFactor = factor;
    }
}
