package unnamed;

/**
 * The layout an archive is kept in: the legacy one (one properties file holds the whole archive) or
 * version 1 (an index, {@link ArchiveDb#INDEX}, and one item file per station, as {@link DataItem} reads them).
 */
public enum LocatorVersion {
    LOCATOR_LEGACY, LOCATOR_V1
}
