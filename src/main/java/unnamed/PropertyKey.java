package unnamed;

/**
 * A property that items and tasks hold, known by its name: the keys of property sheets and exports.
 */
public interface PropertyKey {

    /** The property's name. */
    String name();
}
