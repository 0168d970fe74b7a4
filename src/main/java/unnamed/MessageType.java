package unnamed;

/**
 * Kinds of message cards: a plain message, or a message with an action button.
 */
public enum MessageType implements ItemCategory {
    MESSAGE, MESSAGEWITHACTION
}
