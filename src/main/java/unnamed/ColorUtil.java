package unnamed;

/**
 * Packs colour components into RGB integers.
 */
public final class ColorUtil {

    private ColorUtil() {
    }

    /**
     * Packs red, green and blue (each 0..255, clamped) into an opaque RGB integer.
     *
     * @param red the red component
     * @param green the green component
     * @param blue the blue component
     * @return the colour as 0xFFRRGGBB.
     */
    public static int rgb(int red, int green, int blue) {
        return 0xFF000000 | clamp(red) << 16 | clamp(green) << 8 | clamp(blue);
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }
}
