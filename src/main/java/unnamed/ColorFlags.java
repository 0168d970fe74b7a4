package unnamed;

/**
 * What a sheet lets the user do with an item's colour, its drawing (in the map, in the 3D view)
 * and its localize button.
 */
public class ColorFlags {

    public final Access color;
    public final Access drawn;
    public final Access drawnInMap;
    public final Access drawn3d;
    public final Access set;
    public final Access localize;

    public ColorFlags(Access color, Access drawn, Access drawnInMap, Access drawn3d, Access set, Access localize) {
        this.color = color;
        this.drawn = drawn;
        this.drawnInMap = drawnInMap;
        this.drawn3d = drawn3d;
        this.set = set;
        this.localize = localize;
    }
}
