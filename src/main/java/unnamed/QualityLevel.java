package unnamed;

/**
 * How well a location (a region marked on a panorama sphere) has been placed.
 */
public enum QualityLevel {
    /** Not rated. */
    LOC_QUALITY_NONE
}
