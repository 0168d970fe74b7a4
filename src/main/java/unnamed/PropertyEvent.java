package unnamed;

import java.util.List;

/**
 * A rule's event that names a property to show on an item's sheet.
 */
public class PropertyEvent extends MetaEvent {

    private final String property;

    public PropertyEvent(BaseItem item, String property) {
        super(EventType.ASSEMBLY, item, List.of());
        this.property = property;
    }

    /** The name of the property. */
    public String getProperty() {
        return property;
    }
}
