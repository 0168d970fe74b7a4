package unnamed;

/**
 * The lock property of an entry in an exported profile.
 */
public enum LockProps implements PropertyKey {
    LOCKED
}
