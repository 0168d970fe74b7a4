package unnamed;

/**
 * An event about an item of the document graph, as the service registry hands it to a handler.
 */
public interface GraphEvent {

    /** The item the event is about. */
    BaseItem getItem();
}
