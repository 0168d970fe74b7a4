package unnamed;

/**
 * The source of the states of the items over time (the Status tab) in the 4D schedule window.
 */
public class ClockSource extends BundleSource {
}
