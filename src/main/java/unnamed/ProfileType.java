package unnamed;

/**
 * Where a coordinate-system {@link Profile} comes from: made by the user, or shipped with the program.
 */
public enum ProfileType {
    /** A profile the user made (or the import dialog's own default). */
    USER_DEFINED,
    /** A profile shipped with the program. */
    PRESET
}
