package unnamed;

/**
 * The three ways {@link UnitConversionDialog} is opened: on its own to move a document (FREE),
 * for the files being imported (IMPORT: the source system and unit are chosen) or for an export
 * (EXPORT: the target system and unit are chosen).
 */
public enum DialogMode {
    FREE,
    IMPORT,
    EXPORT
}
