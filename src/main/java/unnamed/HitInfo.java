package unnamed;

/**
 * The part of a shape under the mouse: its kind, where it was found, and its index (vertex, edge
 * or face index of the shape; -1 for none).
 */
public class HitInfo {

    public final HitType type;
    public final HitScope scope;
    public final int index;

    public HitInfo(HitType type, HitScope scope, int index) {
        this.type = type;
        this.scope = scope;
        this.index = index;
    }

    @Override
    public String toString() {
        return type + " " + index;
    }
}
