package unnamed;

/**
 * A set of flags an item is marked with (as bits).
 */
public class BoxQuery {

    private int bits;

    public void set(int bit, boolean on) {
        bits = on ? bits | (1 << bit) : bits & ~(1 << bit);
    }

    /** Whether any flag is set. */
    public boolean isSet() {
        return bits != 0;
    }

    @Override
    public String toString() {
        return Integer.toBinaryString(bits);
    }

    /** (p10) Where a pick of the query met the scene (world coordinates), or null. */
    public org.jogamp.vecmath.Point3d position;
}
