package unnamed;

import java.nio.file.Path;

/**
 * Makes the metadata of documents converted from model files.
 */
public class DocumentFactory {

    /**
     * The metadata of a document converted from a model file; the conversion fills in what it gave.
     *
     * @param file the model file
     * @param level the level the document is exported at
     * @param config the configuration the document is read in, or null
     */
    public static DocumentMetadata create(Path file, ExportLevel level, Config config) {
        DocumentMetadata metadata = new DocumentMetadata(file, config);
        metadata.level = level;
        return metadata;
    }
}
