package unnamed;

/**
 * The operations a demonstration (unlicensed) program restricts, each with the licence feature that
 * allows it.
 */
public enum DemoMode {
    /** Computing a virtual (located) image of an import. */
    VIRTUAL(Feature.MSCREATOR);

    private final Feature feature;

    DemoMode(Feature feature) {
        this.feature = feature;
    }

    /** The licence feature that allows the operation. */
    public Feature getFeature() {
        return feature;
    }
}
