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
        OPTIMIZED_CACHE,
        /** (p8) The small preview image of a document's pages. */
        THUMB,
        /** (p8) The image of a document's page that its page tiles are cut from. */
        PAGE,
        /** (p8) The full image of a document. */
        IMAGE;

        /** (p10) The kinds of images are in colour. */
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

        /** (p8b) The kinds of images have no separate alpha variant: the same kind. */
        @Override
        public Base withAlpha(boolean alpha) {
            return this;
        }

        /** (p8b) The depth map for {@link ColorMode#DEPTH}, else the same kind. */
        @Override
        public Base withFlag(ColorMode mode) {
            return mode == ColorMode.DEPTH ? DEPTH : this;
        }
    }

    /**
     * (p10) How the pixels of an image of this kind are coloured. Not a default method: a default
     * method would make Base initialize with Kind and leave the constants above null.
     */
    ColorMode getColorMode();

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

    /** (p12) The image a POV view shows first: the full-size image. */
    Base DEFAULT = Kind.FULL;

    /* (p12) The pointer and colour switches below are declared here and written in Kind (p10): a default
       method would make Base initialize together with Kind and leave the constants above null. */

    /** (p12) Whether this kind shows the measuring pointer: the depth map. */
    boolean isPointer();

    /** (p12) The kind with or without the measuring pointer: the depth map, or the full image. */
    Base withPointer(boolean pointer);

    /** (p12) This kind with the measuring pointer switched. */
    Base togglePointer();

    /** (p12) The other way of showing the station: the full image and the hint (projection) image swap. */
    Base toggleColor();

    /** (p8) See {@link Kind#THUMB}. */
    Base THUMB = Kind.THUMB;

    /** (p8) See {@link Kind#PAGE}. */
    Base PAGE = Kind.PAGE;

    /** (p8) See {@link Kind#IMAGE}. */
    Base IMAGE = Kind.IMAGE;

    /** (p8b) This kind with or without an alpha channel (declared here, written in Kind: see {@link #getColorMode}). */
    Base withAlpha(boolean alpha);

    /** (p8b) This kind in other colours, e.g. its depth map (declared here, written in Kind). */
    Base withFlag(ColorMode mode);
}
