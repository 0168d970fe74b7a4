package unnamed;

import java.util.Locale;

/**
 * The state of a resource compared with the folder that should hold it.
 */
public enum ItemsState2 {
    /** In the list, not yet in the folder. */
    NEW,
    /** In the folder, older than in the list. */
    OUTDATED,
    /** In the folder, no longer in the list. */
    DELETED,
    /** In the folder as in the list. */
    UP_TO_DATE;

    /** The state's place in the counts {@link ResourceStrings#countStates} gives. */
    public int index() {
        return ordinal();
    }

    @Override
    public String toString() {
        return Messages.get("itemsstate2." + name().toLowerCase(Locale.ROOT));
    }
}
