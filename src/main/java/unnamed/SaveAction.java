package unnamed;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Saves the 4D schedule's entries to a schedule file ({@link MainWindow#dataFilter}).
 */
public class SaveAction extends FileAction {

    private static final long serialVersionUID = 1L;

    public SaveAction(MainWindow owner, String name) {
        super(owner, name, owner);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        File file = chooseFile(MainWindow.dataFilter, true);
        if (file == null) {
            return;
        }
        try {
            Files.write(file.toPath(), ScheduleFile.write(window.getWorkspace().getEntries()).getBytes(StandardCharsets.UTF_8));
        } catch (IOException ex) {
            showError(file, ex);
        }
    }
}
