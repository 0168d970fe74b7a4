package unnamed;

import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * Reads a schedule file ({@link MainWindow#dataFilter}) into the 4D schedule, in place of its entries.
 */
public class OpenAction extends FileAction {

    private static final long serialVersionUID = 1L;

    public OpenAction(MainWindow owner, String name) {
        super(owner, name, owner);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        File file = chooseFile(MainWindow.dataFilter, false);
        if (file == null) {
            return;
        }
        try {
            List<RootItem> entries = ScheduleFile.read(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            Project3 workspace = window.getWorkspace();
            workspace.getEntries().clear();
            for (RootItem entry : entries) {
                workspace.addEntry(entry);
            }
            window.refreshClockRange();
            window.applyFilter(null);
        } catch (Exception ex) {
            showError(file, ex);
        }
    }
}
