package unnamed;

import java.util.ArrayList;
import java.util.List;

import javafx.stage.FileChooser;

/**
 * The kinds of files the program's choosers sort: {@link #GROUP} are the model files imported
 * in a batch, each of one {@link ExportFormat}.
 */
public enum FileKind {

    /** Model files (OBJ, RVM, MSZ, VSZ). */
    GROUP;

    /** The format of a file type, {@link FileFormat#DEFAULT} when it is none of this kind's. */
    public FileFormat classify(XmlFileFilter type) {
        for (ExportFormat format : ExportFormat.values()) {
            if (type != null && format.accepts(type)) {
                return format;
            }
        }
        return FileFormat.DEFAULT;
    }

    /**
     * The chooser filters of this kind's files: one of all of them first, then one a format.
     *
     * @param save whether the files are to be written (only formats that can be written) rather than read
     * @param withAllFiles whether a last filter shows every file
     */
    public List<FileChooser.ExtensionFilter> getFilters(boolean save, boolean withAllFiles) {
        List<FileChooser.ExtensionFilter> filters = new ArrayList<>();
        List<String> extensions = new ArrayList<>();
        for (ExportFormat format : ExportFormat.values()) {
            if (save) {
                format.createSaveFilter(filters, extensions);
            } else {
                format.createFilter(filters, extensions);
            }
        }
        if (!extensions.isEmpty()) {
            filters.add(0, new FileChooser.ExtensionFilter(Messages.get("filekind.group.all"), extensions));
        }
        if (withAllFiles) {
            filters.add(new FileChooser.ExtensionFilter(Messages.get("filekind.all"), "*.*"));
        }
        return filters;
    }
}
