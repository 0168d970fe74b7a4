package unnamed;

/**
 * The source of the tags given to the schedule's items (the Tags tab) in the 4D schedule window.
 */
public class TagSource extends BundleSource {
}
