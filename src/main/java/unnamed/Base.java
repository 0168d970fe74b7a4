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
        SECONDARY,
        /** (p8) A render job's source bitmap: where the compute pass found geometry. */
        SOURCE,
        /** (p8) A render job's depth map: distance from the eye per pixel. */
        DEPTH,
        /** (p8) The base image of the primary level of a rendered page. */
        PRIMARY_BASE,
        /** (p8) The detail image of the primary level. */
        PRIMARY_DETAIL,
        /** (p8) The base image of the secondary level. */
        SECONDARY_BASE,
        /** (p8) The detail image of the secondary level. */
        SECONDARY_DETAIL,
        /** (p8) The full-size, full-range map of a page. */
        HIGH_QUALITY,
        /** (p8) The small map of a page, for quick display. */
        OPTIMIZED,
        /** (p8) The high-quality map as written to the render cache. */
        HQ_CACHE,
        /** (p8) The optimized map as written to the render cache. */
        OPTIMIZED_CACHE
    }

    /** (p10) How the pixels of an image of this kind are coloured: in colour. */
    default ColorMode getColorMode() {
        return ColorMode.COLOR;
    }

    /** (p8) See {@link Kind#SOURCE}. */
    Base SOURCE = Kind.SOURCE;

    /** (p8) See {@link Kind#DEPTH}. */
    Base DEPTH = Kind.DEPTH;

    /** (p8) See {@link Kind#PRIMARY_BASE}. */
    Base PRIMARY_BASE = Kind.PRIMARY_BASE;

    /** (p8) See {@link Kind#PRIMARY_DETAIL}. */
    Base PRIMARY_DETAIL = Kind.PRIMARY_DETAIL;

    /** (p8) See {@link Kind#SECONDARY_BASE}. */
    Base SECONDARY_BASE = Kind.SECONDARY_BASE;

    /** (p8) See {@link Kind#SECONDARY_DETAIL}. */
    Base SECONDARY_DETAIL = Kind.SECONDARY_DETAIL;

    /** (p8) See {@link Kind#HIGH_QUALITY}. */
    Base HIGH_QUALITY = Kind.HIGH_QUALITY;

    /** (p8) See {@link Kind#OPTIMIZED}. */
    Base OPTIMIZED = Kind.OPTIMIZED;

    /** (p8) See {@link Kind#HQ_CACHE}. */
    Base HQ_CACHE = Kind.HQ_CACHE;

    /** (p8) See {@link Kind#OPTIMIZED_CACHE}. */
    Base OPTIMIZED_CACHE = Kind.OPTIMIZED_CACHE;
}
