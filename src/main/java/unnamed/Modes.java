package unnamed;

/**
 * Flag holder left by the obfuscator: the axis gizmo branches on the value it holds.
 * It holds 1, under which a selected axis is drawn thick.
 */
public class Modes {

    private static int current = 1;

    public static int current() {
        return current;
    }
}
