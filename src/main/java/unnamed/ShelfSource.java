package unnamed;

/**
 * The source of the shelves (stores) the items are kept in (the Shelves tab) in the 4D schedule window.
 */
public class ShelfSource extends BundleSource {
}
