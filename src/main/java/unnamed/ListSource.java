package unnamed;

/**
 * The source of the results of a search over the schedule (the Search tab) in the 4D schedule window.
 */
public class ListSource extends BundleSource {
}
