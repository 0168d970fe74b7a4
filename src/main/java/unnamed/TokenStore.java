package unnamed;

/**
 * Flag holder left by the obfuscator; loading and saving change nothing.
 */
public class TokenStore {

    public static void load() {
    }

    public static void save(Guard[] guards) {
    }

    // Flag holder of the scene items: a view holds no token, so they take their plain path.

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

    /** The edit mode the token holds (0: the items take their plain path). */
    public int mode;

    /** The projection and the layer the token holds (0: the plain ones). */
    public int projection;
    public int layer;

    /**
     * The frame an item's layer is drawn in: the item's placed frame, or with {@code alt} the one it was
     * made from (a view holds no token for a layer of its own).
     */
    public static Frame3D frameFor(Item item, String layer, boolean alt) {
        return item == null ? null : item.getFrame(alt ? 0 : 1);
    }
}
