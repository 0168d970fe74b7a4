package unnamed;

/**
 * Transforms an item's sharing panel offers: moving the item to the centre (the origin).
 */
public enum TransformProperty implements PropertyKey {
    CENTER_TRANSLATE
}
