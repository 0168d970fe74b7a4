package unnamed;

/**
 * What a data item holds or is seen as. Its constants name the kinds of images an item keeps
 * ({@link #TILE}, ...); the model's other views of an item implement it.
 */
public interface Base {

    /** The tiles a layer's image is cut into. */
    Base TILE = Kind.TILE;

    /** (i8b) The full-size image of an item. */
    Base FULL = Kind.FULL;

    /** (i8b) The panorama image a projection is hinted with. */
    Base HINT = Kind.HINT;

    /** (i10d) See {@link Kind#FLAT}. */
    Base FLAT = Kind.FLAT;

    /** (i10d) See {@link Kind#SPHERICAL}. */
    Base SPHERICAL = Kind.SPHERICAL;

    /** (i10d) See {@link Kind#PANORAMIC}. */
    Base PANORAMIC = Kind.PANORAMIC;

    /** (i8b) The main image of a tiled panorama (its preview). */
    Base PRIMARY = Kind.PRIMARY;

    /** (i8b) The tiles a panorama is cut into. */
    Base SECONDARY = Kind.SECONDARY;

    /** The kinds of images a data item keeps. */
    enum Kind implements Base {
        TILE,
        FULL,
        HINT,
        /** (i10d) A flat (rectified) image of a station, PovPanel's non-panoramic view. */
        FLAT,
        /** (i10d) A spherical image of a panoramic station. */
        SPHERICAL,
        /** (i10d) A panoramic station's image as a whole, what PovPanel asks a panoramic item for. */
        PANORAMIC,
        /** (i8b) The main image of a tiled panorama. */
        PRIMARY,
        /** (i8b) The tiles of a panorama. */
        SECONDARY
    }
}
