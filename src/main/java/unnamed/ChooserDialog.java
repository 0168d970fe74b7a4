package unnamed;

import java.io.File;

import java.awt.Component;
import java.nio.file.Path;

/**
 * The program's file chooser: it opens in the given folder, else in the default folder the
 * program set (the project's folder), else in the user's home folder; its window has the program's icon.
 */
public class ChooserDialog extends IconFileChooser {

    private static final long serialVersionUID = 1L;

    private static File defaultDirectory;

    public ChooserDialog() {
        this(null);
    }

    public ChooserDialog(File directory) {
        setCurrentDirectory(directory != null ? directory : defaultDirectory);
    }

    /** Sets the folder choosers open in when they are given none. */
    public static void setDefaultDirectory(File directory) {
        defaultDirectory = directory;
    }

    /** Asks for a folder (PublishDialog's output folder). @return the folder chosen, or null when cancelled. */
    public static Path choosePath(String title, Path folder, Component parent) {
        ChooserDialog chooser = new ChooserDialog(folder == null ? null : folder.toFile());
        chooser.setDialogTitle(title);
        chooser.setFileSelectionMode(DIRECTORIES_ONLY);
        return chooser.showOpenDialog(parent) == APPROVE_OPTION ? chooser.getSelectedFile().toPath() : null;
    }
}
