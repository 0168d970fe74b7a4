package unnamed;

/**
 * The channels of a packed 32-bit ARGB pixel, each with the bit position of its byte.
 */
public enum ColorChannel {
    ALPHA(24),
    RED(16),
    GREEN(8),
    BLUE(0);

    /** Bit position of the channel's byte in the pixel. */
    final int shift;

    ColorChannel(int shift) {
        this.shift = shift;
    }
}
