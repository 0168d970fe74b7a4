package unnamed;

/**
 * The custom features of a project licence: the project it is for, its licence code, the hashed
 * password, the hardware ID of the computer it is tied to, and the module key.
 */
public enum LicenseField {
    PROJECTID,
    LICCODE,
    LICDNS,
    LICHWID,
    KEYSTRING
}
