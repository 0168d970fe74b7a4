package unnamed;

/**
 * A named setting of items (see {@link ConfigOption}): its type, its range and what it lets the
 * user do, read and written on a target.
 */
public interface Setting extends PropertyKey {

    String name();

    Position2 getType();

    /** The smallest value, as the settings show it, or null. */
    Messages getMinValueView();

    Access getAccess(Target target);

    Access getAccess(TargetView target);

    Object getValue(TargetView target);

    /** Writes the value on the target; with confirm, the change is reported. Returns whether it was written. */
    boolean writeValue(Target target, Object value, boolean confirm);

    /** Whether the setting has this name. */
    default boolean hasName(String key) {
        return name().equals(key);
    }
}
