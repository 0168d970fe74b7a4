package unnamed;

/**
 * Fits the kind of image a view asks for to what a station has.
 */
@FunctionalInterface
public interface BaseAdapter {

    /** The kind of image the station shows for the one asked for. */
    Base adapt(Base base);
}
