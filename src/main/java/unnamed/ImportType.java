package unnamed;

/**
 * What an {@link ImportDialog} brings into the project: a virtual image, a point of interest (no
 * image), an ultra-high-definition panorama or a plain panorama.
 */
public enum ImportType {
    VIRTUAL,
    POI,
    UHD,
    PANO
}
