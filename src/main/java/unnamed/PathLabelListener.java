package unnamed;

import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Path;

/**
 * Opens the folder of a {@link ResultDialog}'s result path when its path label is clicked.
 */
public class PathLabelListener extends MouseAdapter {

    private final ResultDialog dialog;
    private final ScanResult result;

    public PathLabelListener(ResultDialog dialog, ScanResult result) {
        this.dialog = dialog;
        this.result = result;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        Path path = result.getPath();
        if (path == null) {
            return;
        }
        File folder = path.toFile().isDirectory() ? path.toFile() : path.toAbsolutePath().getParent().toFile();
        try {
            Desktop.getDesktop().open(folder);
        } catch (Exception ex) {
            dialog.setMessage(folder.toString());
            Log.logger.warn("Cannot open folder " + folder + ": " + ex.getMessage());
        }
    }
}
