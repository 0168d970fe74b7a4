package unnamed;

import java.nio.file.Path;

/**
 * What a document converted from a model file keeps of its conversion: the file, the configuration
 * it was read in, and what the conversion gave.
 */
public class DocumentMetadata {

    /** The model file the document was converted from. */
    public final Path file;

    /** The configuration the document was read in, or null. */
    public final Config config;

    /** What made the document (the converter). */
    public String source;

    /** The model stream the conversion wrote. */
    public byte[] data;

    /** The folder the conversion's files are in. */
    public String workDirectory;

    /** The name the converted file is given. */
    public String outputName;

    /** Whether the conversion completed. */
    public boolean ready;

    public DocumentMetadata(Path file, Config config) {
        this.file = file;
        this.config = config;
    }

    /** The level the document is exported at, or null. */
    public ExportLevel level;

    /** The code of the level the document is exported at (see {@link ExportLevel#getCode()}); -1 when it has none. */
    public int getLevelId() {
        return level == null ? -1 : level.getCode();
    }

    /** The code of the level the document is exported at; -1 when it has none (see {@link #getLevelId()}). */
    public int getExportLevelCode() {
        return getLevelId();
    }
}
