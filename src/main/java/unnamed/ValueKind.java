package unnamed;

/**
 * The display properties of an item that a property sheet edits: its colour, and whether it is
 * drawn, drawn in the map and drawn in the 3D view.
 */
public enum ValueKind {
    COLOR("color"), DRAWN("drawn"), DRAWN_IN_MAP("drawnInMap"), DRAWN_IN_3D("drawnIn3d");

    private final String property;

    ValueKind(String property) {
        this.property = property;
    }

    /** The name of the item's property. */
    @Override
    public String toString() {
        return property;
    }
}
