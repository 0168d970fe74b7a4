package unnamed;

import java.util.Map;

/**
 * An item's state saved before an edit ({@link Item#copy()} fills it): the values under their keys,
 * and the item they were taken from. {@link #update()} takes the item's current state back in.
 */
public class PropertyBag extends Settings2 {

    private final Item data;

    public PropertyBag(Item item) {
        this.data = item;
        if (item != null) {
            putAll(item.copy());
        }
    }

    /** Takes the item's current values in, keeping the saved ones the item no longer gives. */
    public void update() {
        if (data != null) {
            for (Map.Entry<Object, Object> e : data.copy().entrySet()) {
                putIfAbsent(e.getKey(), e.getValue());
            }
        }
    }

    /** The item the values belong to. */
    public Item getData() {
        return data;
    }

    // ----

    /** The frame saved with the state ({@code frame}), or null. */
    public Frame3D getFrame() {
        Object f = get("frame");
        return f instanceof Frame3D ? (Frame3D) f : null;
    }

    /** The mouse event of the edit ({@code event}); a plain drag (of the whole item) when none was saved. */
    public PickEvent getEvent() {
        Object e = get("event");
        return e instanceof PickEvent ? (PickEvent) e : new PickEvent(0, 0, 0, 0);
    }

    /** An empty bag, of no item (a probe's results). */
    public PropertyBag() {
        this(null);
    }
}
