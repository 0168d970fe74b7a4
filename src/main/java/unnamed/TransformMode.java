package unnamed;

/**
 * What the transform gizmo does with a drag: nothing (plain selection), move or rotate the item.
 * The static mode number is a flag holder left by the obfuscator; the rotation handles branch
 * on it and it holds 0, under which a selected handle is drawn selected.
 */
public enum TransformMode {
    DEFAULT,
    TRANSLATE,
    ROTATE;

    private static int mode;

    public static int getMode() {
        return mode;
    }

    public static int getModeIndex() {
        return mode;
    }

    public static void setMode(int value) {
        mode = value;
    }
}
