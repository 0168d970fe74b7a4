package unnamed;

import java.io.File;
import java.util.List;

import javafx.stage.FileChooser.ExtensionFilter;

/**
 * The outcome of a file chooser: whether the user confirmed, and the file chosen.
 */
public class ChooserResult {

    private final boolean confirmed;
    private final File file;

    public ChooserResult(boolean confirmed, File file) {
        this.confirmed = confirmed && file != null;
        this.file = file;
    }

    /** Whether the user chose a file and confirmed. */
    public boolean isConfirmed() {
        return confirmed;
    }

    /** The file chosen, or null when the chooser was cancelled. */
    public File getFile() {
        return confirmed ? file : null;
    }

    private List<File> files;
    private ExtensionFilter filter;

    /**
     * @param confirmed whether the user confirmed.
     * @param files     the files chosen.
     * @param filter    the file type the user selected, or null.
     */
    public ChooserResult(boolean confirmed, List<File> files, ExtensionFilter filter) {
        this(confirmed && !files.isEmpty(), files.isEmpty() ? null : files.get(0));
        this.files = List.copyOf(files);
        this.filter = filter;
    }

    /** Same as {@link #isConfirmed()}. */
    public boolean isApproved() {
        return isConfirmed();
    }

    /** The files chosen; empty when the chooser was cancelled. */
    public List<File> getFiles() {
        if (!isConfirmed()) {
            return List.of();
        }
        return files != null ? files : List.of(file);
    }

    /** The file type the user selected, or null. */
    public ExtensionFilter getFilter() {
        return filter;
    }
}
