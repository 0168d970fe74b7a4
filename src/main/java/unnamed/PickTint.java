package unnamed;

/**
 * The shade a picked face is marked with: a grey that is lighter the more the face's normal
 * points up (a light from above), in a given number of steps.
 */
public final class PickTint {

    private PickTint() {
    }

    /**
     * @param steps how many shades there are (at least one)
     * @return the grey as an RGB value
     */
    public static int fromNormal(float x, float y, float z, int steps) {
        double length = Math.sqrt(x * x + y * y + z * z);
        double up = length > 0 ? y / length : 0;
        int n = Math.max(1, steps);
        double level = Math.round((0.5 + 0.5 * up) * n) / (double) n;
        int grey = (int) Math.round(64 + 191 * level);
        return (grey << 16) | (grey << 8) | grey;
    }
}
