package unnamed;

/**
 * Writes the project into an archive of its own format.
 */
public class ArchiveExporter {

    /** The folder, inside an archive, that the files a model names (its textures) are copied to. */
    public static java.nio.file.Path basePath = java.nio.file.Paths.get("textures");
}
