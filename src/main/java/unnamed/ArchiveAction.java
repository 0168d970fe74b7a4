package unnamed;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs the 4D schedule into an archive ({@link MainWindow#archiveFilter}): its schedule file and its spreadsheet.
 */
public class ArchiveAction extends FileAction {

    private static final long serialVersionUID = 1L;

    public ArchiveAction(Object owner, String name, MainWindow window) {
        super(owner, name, window);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        File file = chooseFile(MainWindow.archiveFilter, true);
        if (file == null) {
            return;
        }
        try (OutputStream out = Files.newOutputStream(file.toPath()); ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("schedule.txt"));
            zip.write(ScheduleFile.write(window.getWorkspace().getEntries()).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry("schedule.csv"));
            zip.write(ScheduleFile.write(window.getWorkspace().getEntries(), ",").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException ex) {
            showError(file, ex);
        }
    }
}
