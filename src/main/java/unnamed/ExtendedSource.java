package unnamed;

/**
 * The source of the extended 4D entries (the Extended tab, with MY4D_EXTENDED on) in the 4D schedule window.
 */
public class ExtendedSource extends BundleSource {
}
