package unnamed;

import java.io.File;
import java.util.List;
import java.util.Locale;

import javafx.stage.FileChooser.ExtensionFilter;

/**
 * The format of workspace files ({@link Workspace#FORMAT}): known by their extension.
 */
public class WorkspaceFormat {

    private final String extension;

    public WorkspaceFormat(String extension) {
        this.extension = extension;
    }

    /** The chooser filter of the format's files, under a description. */
    public ExtensionFilter createFilter(Messages description) {
        return new ExtensionFilter(description.toString(), List.of("*." + extension));
    }

    /** The file itself when it has the format's extension, else the file with it added. */
    public File withExtension(File file) {
        return file.getName().toLowerCase(Locale.ROOT).endsWith("." + extension) ? file : new File(file.getPath() + "." + extension);
    }
}
