package unnamed;

/**
 * The source of the items under review (the Review tab) in the 4D schedule window.
 */
public class ReviewSource extends BundleSource {
}
