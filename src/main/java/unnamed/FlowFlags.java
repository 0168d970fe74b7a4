package unnamed;

/**
 * Flag holder left by the obfuscator.
 */
public class FlowFlags {

    private static final int[] current = new int[0];

    public static int[] current() {
        return current;
    }
}
