package unnamed;

import java.io.File;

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
}
