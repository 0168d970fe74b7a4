package unnamed;

/** The sets of face sides items are drawn with. */
public class FaceKinds {

    /** Both sides: a flat item is seen from either side. */
    public static final FaceKind[] DEFAULT = { FaceKind.FRONT, FaceKind.BACK };

    private FaceKinds() {
    }
}
