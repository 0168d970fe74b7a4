package unnamed;

import java.util.List;

/**
 * What a metadata rule found on an item: the kind of event and its values.
 */
public class MetaEvent implements GraphEvent {

    private final EventType type;
    private final BaseItem item;
    private final List<MetaValue> values;

    public MetaEvent(EventType type, BaseItem item, List<MetaValue> values) {
        this.type = type;
        this.item = item;
        this.values = List.copyOf(values);
    }

    public EventType getType() {
        return type;
    }

    @Override
    public BaseItem getItem() {
        return item;
    }

    /** The event's values, in order. */
    public List<MetaValue> getValues() {
        return values;
    }
}
