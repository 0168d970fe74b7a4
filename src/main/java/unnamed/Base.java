package unnamed;

/**
 * What a data item holds or is seen as. Its constants name the kinds of images an item keeps
 * ({@link #TILE}, ...); the model's other views of an item implement it.
 */
public interface Base {

    /** The tiles a layer's image is cut into. */
    Base TILE = Kind.TILE;

    /** The full-size image of an item. */
    Base FULL = Kind.FULL;

    /** The panorama image a projection is hinted with. */
    Base HINT = Kind.HINT;

    /** See {@link Kind#FLAT}. */
    Base FLAT = Kind.FLAT;

    /** See {@link Kind#SPHERICAL}. */
    Base SPHERICAL = Kind.SPHERICAL;

    /** See {@link Kind#PANORAMIC}. */
    Base PANORAMIC = Kind.PANORAMIC;

    /** The main image of a tiled panorama (its preview). */
    Base PRIMARY = Kind.PRIMARY;

    /** The tiles a panorama is cut into. */
    Base SECONDARY = Kind.SECONDARY;

    /** The kinds of images a data item keeps. */
    enum Kind implements Base {
        TILE,
        FULL,
        HINT,
        /** A flat (rectified) image of a station, PovPanel's non-panoramic view. */
        FLAT,
        /** A spherical image of a panoramic station. */
        SPHERICAL,
        /** A panoramic station's image as a whole, what PovPanel asks a panoramic item for. */
        PANORAMIC,
        /** The main image of a tiled panorama. */
        PRIMARY,
        /** The tiles of a panorama. */
        SECONDARY,
        /** A render job's source bitmap: where the compute pass found geometry. */
        SOURCE,
        /** A render job's depth map: distance from the eye per pixel. */
        DEPTH,
        /** The base image of the primary level of a rendered page. */
        PRIMARY_BASE,
        /** The detail image of the primary level. */
        PRIMARY_DETAIL,
        /** The base image of the secondary level. */
        SECONDARY_BASE,
        /** The detail image of the secondary level. */
        SECONDARY_DETAIL,
        /** The full-size, full-range map of a page. */
        HIGH_QUALITY,
        /** The small map of a page, for quick display. */
        OPTIMIZED,
        /** The high-quality map as written to the render cache. */
        HQ_CACHE,
        /** The optimized map as written to the render cache. */
        OPTIMIZED_CACHE,
        /** The small preview image of a document's pages. */
        THUMB,
        /** The image of a document's page that its page tiles are cut from. */
        PAGE,
        /** The full image of a document. */
        IMAGE;

        /** The kinds of images are in colour. */
        @Override
        public ColorMode getColorMode() {
            return ColorMode.COLOR;
        }

        @Override
        public boolean isPointer() {
            return this == DEPTH;
        }

        @Override
        public Base withPointer(boolean pointer) {
            return pointer ? DEPTH : FULL;
        }

        @Override
        public Base togglePointer() {
            return withPointer(!isPointer());
        }

        @Override
        public Base toggleColor() {
            return this == FULL ? HINT : FULL;
        }

        /** The kinds of images have no separate alpha variant: the same kind. */
        @Override
        public Base withAlpha(boolean alpha) {
            return this;
        }

        /** The depth map for {@link ColorMode#DEPTH}, else the same kind. */
        @Override
        public Base withFlag(ColorMode mode) {
            return mode == ColorMode.DEPTH ? DEPTH : this;
        }
    }

    /**
     * How the pixels of an image of this kind are coloured. Not a default method: a default
     * method would make Base initialize with Kind and leave the constants above null.
     */
    ColorMode getColorMode();

    /** See {@link Kind#SOURCE}. */
    Base SOURCE = Kind.SOURCE;

    /** See {@link Kind#DEPTH}. */
    Base DEPTH = Kind.DEPTH;

    /** See {@link Kind#PRIMARY_BASE}. */
    Base PRIMARY_BASE = Kind.PRIMARY_BASE;

    /** See {@link Kind#PRIMARY_DETAIL}. */
    Base PRIMARY_DETAIL = Kind.PRIMARY_DETAIL;

    /** See {@link Kind#SECONDARY_BASE}. */
    Base SECONDARY_BASE = Kind.SECONDARY_BASE;

    /** See {@link Kind#SECONDARY_DETAIL}. */
    Base SECONDARY_DETAIL = Kind.SECONDARY_DETAIL;

    /** See {@link Kind#HIGH_QUALITY}. */
    Base HIGH_QUALITY = Kind.HIGH_QUALITY;

    /** See {@link Kind#OPTIMIZED}. */
    Base OPTIMIZED = Kind.OPTIMIZED;

    /** See {@link Kind#HQ_CACHE}. */
    Base HQ_CACHE = Kind.HQ_CACHE;

    /** See {@link Kind#OPTIMIZED_CACHE}. */
    Base OPTIMIZED_CACHE = Kind.OPTIMIZED_CACHE;

    /** The image a POV view shows first: the full-size image. */
    Base DEFAULT = Kind.FULL;

    /* The pointer and colour switches below are declared here and written in Kind: a default
       method would make Base initialize together with Kind and leave the constants above null. */

    /** Whether this kind shows the measuring pointer: the depth map. */
    boolean isPointer();

    /** The kind with or without the measuring pointer: the depth map, or the full image. */
    Base withPointer(boolean pointer);

    /** This kind with the measuring pointer switched. */
    Base togglePointer();

    /** The other way of showing the station: the full image and the hint (projection) image swap. */
    Base toggleColor();

    /** See {@link Kind#THUMB}. */
    Base THUMB = Kind.THUMB;

    /** See {@link Kind#PAGE}. */
    Base PAGE = Kind.PAGE;

    /** See {@link Kind#IMAGE}. */
    Base IMAGE = Kind.IMAGE;

    /** This kind with or without an alpha channel (declared here, written in Kind: see {@link #getColorMode}). */
    Base withAlpha(boolean alpha);

    /** This kind in other colours, e.g. its depth map (declared here, written in Kind). */
    Base withFlag(ColorMode mode);
}
