package unnamed;

import java.awt.Component;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JOptionPane;

/**
 * Where exported files go, and telling the user where they went.
 */
public final class ExportPaths {

    private ExportPaths() {
    }

    /** The folder files are exported to: the project's "exports" folder beside its file, else the user's exports folder; created when missing. */
    public static Path directoryOf(Config config) {
        Path projectFile = config == null ? null : config.getProjectFile();
        Path folder = projectFile != null && projectFile.getParent() != null ? projectFile.getParent().resolve("exports")
                : FileSource.getInstance().getDirectory();
        try {
            Files.createDirectories(folder);
        } catch (IOException e) {
            Log.logger.warn("Cannot create " + folder + ": " + e.getMessage());
        }
        return folder;
    }

    /**
     * Logs an export's result and, with a parent window, shows it.
     *
     * @param path the file written
     * @param success whether it was written
     * @param parent the window the message is shown over, or null to only log it
     * @param then run after the message, or null
     */
    public static void notifyExported(Path path, boolean success, Component parent, Runnable then) {
        String text = Messages.get(success ? "export.done" : "export.failed", path);
        if (success) {
            Log.logger.info(text);
        } else {
            Log.logger.error(text);
        }
        if (parent != null) {
            JOptionPane.showMessageDialog(parent, text, Messages.get("export.title"),
                    success ? JOptionPane.INFORMATION_MESSAGE : JOptionPane.ERROR_MESSAGE);
        }
        if (then != null) {
            then.run();
        }
    }
}
