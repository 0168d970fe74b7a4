package unnamed;

/**
 * The names of the drawing properties of an item (the keys {@link ValueKind} edits): whether it is
 * drawn at all, in the map views and in the 3D views.
 */
public final class DrawProperty {

    public static final String DRAWN = ValueKind.DRAWN.toString();
    public static final String DRAWN_IN_MAP = ValueKind.DRAWN_IN_MAP.toString();
    public static final String DRAWN_IN_3D = ValueKind.DRAWN_IN_3D.toString();

    private DrawProperty() {
    }
}
