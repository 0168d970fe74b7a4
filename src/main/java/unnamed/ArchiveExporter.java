package unnamed;

/**
 * Writes the project into an archive of its own format.
 */
public class ArchiveExporter {
}
