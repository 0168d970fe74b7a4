package unnamed;

/**
 * Packs a unit normal into one int: each component quantised on a number of bits.
 */
public class NormalCodec {

    /** @param bits the bits per component (at most 10) */
    public static int encode(double x, double y, double z, int bits) {
        int max = (1 << bits) - 1;
        return (q(x, max) << (2 * bits)) | (q(y, max) << bits) | q(z, max);
    }

    private static int q(double v, int max) {
        double c = Math.max(-1.0, Math.min(1.0, v));
        return (int) Math.round((c + 1.0) / 2.0 * max);
    }

    /** The normal packed by {@link #encode}; not normalised. */
    public static double[] decode(int code, int bits) {
        int max = (1 << bits) - 1;
        return new double[] { d(code >> (2 * bits) & max, max), d(code >> bits & max, max), d(code & max, max) };
    }

    private static double d(int v, int max) {
        return v * 2.0 / max - 1.0;
    }
}
