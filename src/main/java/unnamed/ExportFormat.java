package unnamed;

import java.io.File;
import java.util.Locale;
import java.util.List;
import javafx.stage.FileChooser.ExtensionFilter;

/**
 * The model file formats the program reads and writes, each known by its file extension.
 */
public enum ExportFormat implements ImportGroup {
    /** Wavefront OBJ meshes. */
    OBJ("obj"),
    /** AVEVA RVM plant models. */
    RVM("rvm"),
    /** The program's own model archives. */
    MSZ("msz"),
    /** The program's own view archives. */
    VSZ("vsz");

    private final String extension;

    ExportFormat(String extension) {
        this.extension = extension;
    }

    /** The format of a file, known by its extension (case ignored), or null for another file. */
    public static ExportFormat fromFile(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        for (ExportFormat format : values()) {
            if (name.endsWith("." + format.extension)) {
                return format;
            }
        }
        return null;
    }

    /** Whether a file filter selects this format's files: it is for the same extension (case ignored). */
    public boolean accepts(XmlFileFilter filter) {
        return filter != null && extension.equalsIgnoreCase(filter.getName());
    }

    /** The extension of the format's files, without its dot. */
    @Override
    public String getExtension() {
        return extension;
    }

    /** Whether a file is of this format, by its extension. */
    public boolean detects(File file) {
        return fromFile(file) == this;
    }

    /**
     * Adds the format's chooser filter and its patterns to the lists.
     *
     * @param open whether files are to be opened (else saved)
     */
    public void collectExtensions(boolean open, List<ExtensionFilter> filters, List<String> extensions) {
        if (open) {
            createFilter(filters, extensions);
        } else {
            createSaveFilter(filters, extensions);
        }
    }
}
