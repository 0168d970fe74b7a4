package unnamed;

/**
 * The program's releases; CURRENT is this build.
 */
public enum Release {
    CURRENT("1.0");

    private final String version;

    Release(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }
}
