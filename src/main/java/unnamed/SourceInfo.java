package unnamed;

import java.nio.file.Path;

/**
 * Where a loaded document came from: its file, the document it was loaded into, the configuration
 * and what the file was.
 */
public class SourceInfo {

    /** The file's format. */
    public String format;

    /** The archive's password, or null. */
    public String password;

    /** The archive's key, or null. */
    public String key;

    /** Whether the file held models (rather than a tree of entries). */
    public boolean containsModels;

    private final Path path;
    private final DocumentRef document;
    private final Config config;

    private SourceInfo(Path path, DocumentRef document, Config config) {
        this.path = path;
        this.document = document;
        this.config = config;
    }

    /**
     * @param path the file.
     * @param document the document it was loaded into.
     * @param config the configuration it was loaded in, or null.
     */
    public static SourceInfo create(Path path, DocumentRef document, Config config) {
        return new SourceInfo(path, document, config);
    }

    @Override
    public String toString() {
        return path + " (" + format + ") -> " + document;
    }
}
