package unnamed;

/**
 * How a {@link VolumeSampler} widens the model volume around its surface.
 */
public enum SamplingMode {
    /** By the envelope's fixed distance only. */
    LEGACY,
    /** By the envelope's distance plus a size in pixels seen from the camera. */
    HYBRID
}
