package unnamed;

/**
 * The kind of a message card; {@link NotificationType} and {@link MessageType} are kinds.
 */
public interface ItemCategory {

    String name();
}
