package unnamed;

/**
 * Flag holder left by the obfuscator: the current node its callers test, and a register. There
 * is no current node.
 */
public class SceneNode {

    private static SceneNode[] nodes;

    public static SceneNode current() {
        return null;
    }

    /** Keeps the holders given; nothing reads them. */
    public static void register(SceneNode[] registered) {
        nodes = registered;
    }
}
