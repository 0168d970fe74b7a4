package unnamed;

/**
 * The source of the schedule's items (the Items tab) in the 4D schedule window.
 */
public class SourceContext extends BundleSource {
}
