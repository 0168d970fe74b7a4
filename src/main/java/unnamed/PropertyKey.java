package unnamed;

import java.util.Locale;

/**
 * A property that items and tasks hold, known by its name: the keys of property sheets and exports.
 */
public interface PropertyKey {

    /** The property's name. */
    String name();

    /** The label the sheets show for the property: the text of the key {@code property.<name in lower case>}. */
    default Messages getLabel() {
        return new Messages("property." + name().toLowerCase(Locale.ROOT));
    }

    /** This key as a key of the given kind (an enum of keys), or null when it is of another kind. */
    default <T> T as(Class<T> type) {
        return type.isInstance(this) ? type.cast(this) : null;
    }
}
