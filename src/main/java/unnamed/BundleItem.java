package unnamed;

/**
 * An entry of a {@link Bundle}: the item it shows, or none for an empty first entry.
 */
public class BundleItem {

    private final Attributable content;

    /**
     * @param content
     *        the item shown, or null.
     */
    public BundleItem(Attributable content) {
        this.content = content;
    }

    /** The item shown, or null. */
    public Attributable getContent() {
        return content;
    }
}
