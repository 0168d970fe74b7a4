package unnamed;

/**
 * The version of a product or project as its description file states it, e.g. "2.1".
 */
public class ProductVersion {

    private final String name;

    public ProductVersion(String name) {
        this.name = name == null ? "" : name;
    }

    /** The version's text. */
    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
