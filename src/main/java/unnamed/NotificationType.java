package unnamed;

/**
 * Kinds of notification cards: a subscription's news, or a plain note.
 */
public enum NotificationType implements ItemCategory {
    SUBSCRIPTIONNOTIFICATION, NOTE
}
