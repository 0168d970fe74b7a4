package unnamed;

/**
 * Flag holder left by the obfuscator; loading and saving change nothing.
 */
public class TokenStore {

    public static void load() {
    }

    public static void save(Guard[] guards) {
    }

    // (i10c) Flag holder of the scene items: a view holds no token, so they take their plain path.

    public TokenStore() {
    }

    public TokenStore(RenderContext context) {
    }

    public boolean hasToken() {
        return false;
    }

    /** The item's frame as the token holds it: a copy of its own. */
    public Frame3D resolveFrame(Item item) {
        return item.frame != null ? new Frame3D(item.frame) : null;
    }

    /** (p10s) The edit mode the token holds (0: the items take their plain path). */
    public int mode;

    /** (p10s-pq) The projection and the layer the token holds (0: the plain ones). */
    public int projection;
    public int layer;
}
