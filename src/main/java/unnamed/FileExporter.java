/*
 * Declares the export side of a format: whether a file, a loaded document or a name can be
 * written, plus session opening and save filter setup. The name checks funnel into canSaveTrack
 * through a FileResolver built from the name.
 */
package unnamed;

import java.io.File;
import java.util.List;

import javafx.stage.FileChooser;

/**
 * Writes files of various formats.
 */
public interface FileExporter {

    Document2 openSession(DocumentLoader3 targetRoot);

    public boolean isBinary();

    public default boolean canSaveFile(File file) {
        return canSaveName(file.getName());
    }

    /**
     * Uses the loader's file, so this check too comes down to the file's name.
     */
    public default boolean canSaveTo(DocumentLoader3 targetFile) {
        return canSaveFile(targetFile.getFile());
    }

    boolean canSaveTrack(XmlFileFilter fileNameFilter);

    public default boolean canSaveName(String name) {
        XmlFileFilter extensionAndFormarts = new FileResolver(name);
        return canSaveTrack(extensionAndFormarts);
    }

    void save(List<FormatFilter> xmlFileFormats, List<XmlFileFilter> fileExtensions);

    /**
     * @param outputFormarts   list of file filters
     * @param exportExtensions list of file extensions
     */
    void createSaveFilter(List<FileChooser.ExtensionFilter> outputFormarts, List<String> exportExtensions);
}
