package unnamed;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Exports the 4D schedule's shown entries as a spreadsheet ({@link MainWindow#spreadsheetFilter}: comma-separated).
 */
public class ExportAction2 extends FileAction {

    private static final long serialVersionUID = 1L;

    public ExportAction2(Object owner, String name, MainWindow window) {
        super(owner, name, window);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        File file = chooseFile(MainWindow.spreadsheetFilter, true);
        if (file == null) {
            return;
        }
        try {
            Files.write(file.toPath(), ScheduleFile.write(window.getWorkspace().getShownEntries(), ",").getBytes(StandardCharsets.UTF_8));
        } catch (IOException ex) {
            showError(file, ex);
        }
    }
}
