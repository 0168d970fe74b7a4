package unnamed;

/**
 * The source of the links between the schedule's items, listed by category (the Categories tab of
 * the 4D schedule window).
 */
public class LinkSource extends BundleSource {

    /** The links, one entry a link, in bundles by category. */
    public Bundle getLinkBundle() {
        return getBundle();
    }
}
