package unnamed;

import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Writes the project into an archive of its own format.
 */
public class ArchiveExporter {

    /** The folder, inside an archive, that the files a model names (its textures) are copied to. */
    public static Path basePath = Paths.get("textures");
}
