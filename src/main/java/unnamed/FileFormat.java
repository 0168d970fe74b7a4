package unnamed;

import java.util.Arrays;
import java.util.List;

import javafx.stage.FileChooser;

/**
 * A file format the program knows: how it is described, the extensions of its files, and what the
 * program can do with them (import, export or neither).
 */
public interface FileFormat extends FileImporter, FileExporter {

    /** The category of a format that names none of its own. */
    Messages DEFAULT_CATEGORY = new Messages("format.category.default");

    /** The format's description, or null when it has none. */
    String getDescription();

    /** The category the format is listed under. */
    default Messages getCategory() {
        return DEFAULT_CATEGORY;
    }

    /** The file types of the format's files. */
    FileResolver[] getFields();

    /** The extension of the format's files: the first file type's. */
    default String getExtension() {
        return getFields()[0].getExtension();
    }

    /** Whether the format has options to set before a file is read: none by default. */
    @Override
    default boolean hasOptions() {
        return false;
    }

    /** What the program can do with the format's files. */
    SupportLevel getSupport();

    /** The format's description, or its name when it has none. */
    private String label() {
        String description = getDescription();
        return description != null ? description : toString();
    }

    /**
     * Adds the format's filter and extensions to the lists of the formats that can be opened,
     * when the format can be read.
     *
     * @return the format's filter.
     */
    @Override
    default FormatFilter createOptions(List<FormatFilter> xmlFileFormats, List<XmlFileFilter> fileExtensions) {
        FormatFilter filter = new FormatFilter(label(), getFields());
        if (getSupport().canRead()) {
            xmlFileFormats.add(filter);
            fileExtensions.addAll(Arrays.asList(getFields()));
        }
        return filter;
    }

    /**
     * Adds the format's filter and extensions to the lists of a JavaFX file chooser's opening
     * filters, when the format can be read.
     *
     * @return the format's filter.
     */
    @Override
    default FileChooser.ExtensionFilter createFilter(List<FileChooser.ExtensionFilter> inputFormarts, List<String> inputExtensions) {
        List<String> patterns = Arrays.stream(getFields()).map(XmlFileFilter::toString).toList();
        FileChooser.ExtensionFilter filter = new FileChooser.ExtensionFilter(label(), patterns);
        if (getSupport().canRead()) {
            inputFormarts.add(filter);
            inputExtensions.addAll(patterns);
        }
        return filter;
    }

    /** Adds the format's filter and extensions to the lists of the formats that can be saved, when it can be written. */
    @Override
    default void save(List<FormatFilter> xmlFileFormats, List<XmlFileFilter> fileExtensions) {
        if (getSupport().canWrite()) {
            xmlFileFormats.add(new FormatFilter(label(), getFields()));
            fileExtensions.addAll(Arrays.asList(getFields()));
        }
    }

    /** Adds the format's filter and extensions to a JavaFX file chooser's saving filters, when it can be written. */
    @Override
    default void createSaveFilter(List<FileChooser.ExtensionFilter> outputFormarts, List<String> exportExtensions) {
        if (getSupport().canWrite()) {
            List<String> patterns = Arrays.stream(getFields()).map(XmlFileFilter::toString).toList();
            outputFormarts.add(new FileChooser.ExtensionFilter(label(), patterns));
            exportExtensions.addAll(patterns);
        }
    }

    /** The format of files of no format the program knows. */
    FileFormat DEFAULT = new NoFormat();

    /** The HTML report. */
    FileFormat REPORT = new ReportFormat();
}
