package unnamed;

/**
 * The view's two background colours and its two page sizes (normal and limit).
 */
public class Colors {

    private static final int[] colors = { 0x202020, 0x606060 };
    private static final int[] sizes = { 64, 256 };

    public static int getColor(boolean second) {
        return colors[second ? 1 : 0];
    }

    public static void setColor(boolean second, int rgb) {
        colors[second ? 1 : 0] = rgb;
    }

    public static int sizeFor(boolean limit) {
        return sizes[limit ? 1 : 0];
    }

    public static void setSize(boolean limit, int size) {
        sizes[limit ? 1 : 0] = size;
    }
}
