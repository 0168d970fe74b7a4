package unnamed;

/**
 * The property a {@link PropertyEvent} names on a target, or none.
 */
public class PropertyMatch {

    /** The property's key, or null when the target lacks it. */
    public final PropertyKey property;

    public PropertyMatch(PropertyKey property) {
        this.property = property;
    }
}
