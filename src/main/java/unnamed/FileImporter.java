/*
 * Declares the import side of a format: name-based acceptance, option and chooser filter setup,
 * and the import of a file into a target node. acceptsFile reduces to acceptsName, which wraps the
 * name in a FileResolver and hands it to the abstract accepts.
 */
package unnamed;

import java.io.File;
import java.util.List;

import org.jogamp.vecmath.Matrix4d;
import javafx.stage.FileChooser;

/**
 * Imports files of various formats.
 */
public interface FileImporter {

    /**
     * Rejects every exporter unless an implementer overrides it.
     */
    default boolean canHandle(ArchiveExporter format) {
        return false;
    }

    default boolean acceptsFile(File file) {
        return acceptsName(file.getName());
    }

    default boolean acceptsName(String fileName) {
        XmlFileFilter extensionAndFormarts = new FileResolver(fileName);
        return accepts(extensionAndFormarts);
    }

    boolean accepts(XmlFileFilter fileNameExt);

    FormatFilter createOptions(List<FormatFilter> xmlFileFormats, List<XmlFileFilter> fileExtensions);

    boolean hasOptions();

    FileChooser.ExtensionFilter createFilter(List<FileChooser.ExtensionFilter> inputFormarts, List<String> inputExtensions);

    boolean importFile(File selectedFile, Node2 targetRoot, ActionInfo msgPane, Matrix4d mainDocument);
}
