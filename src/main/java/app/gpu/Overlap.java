package app.gpu;

/**
 * What the GPU checks of a view's scene compute: the clashes of its solids.
 */
public enum Overlap {
    CLASHES("clashes");

    private final String key;

    Overlap(String key) {
        this.key = key;
    }

    /** The name the camera modes are checked under. */
    public String getKey() {
        return key;
    }
}
