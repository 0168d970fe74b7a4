package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static unnamed.SwingTestSupport.find;

import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The session a start makes: the project it names, with its model files in the current document. */
class SessionTest {

    @Test
    void entryTableShowsTheModelFilesOfTheProjectTheStartOpened(@TempDir Path dir) throws Exception {
        Path project = Files.writeString(dir.resolve(EntryKey.FILE_NAME), "type=project\nname=Plant\n");
        Files.writeString(dir.resolve("pump.msz"), "<document name=\"Pump\"><handle name=\"Pump casing\" min=\"0 0 0\" max=\"1 1 1\"/>"
                + "<handle name=\"Pump motor\" min=\"1 0 0\" max=\"2 1 1\"/></document>");
        Files.writeString(dir.resolve("tank.msz"), "<document name=\"Tank\"><handle name=\"Tank shell\" min=\"3 0 0\" max=\"5 2 3\"/></document>");
        AppContext4 application = new AppContext4();
        Map<String, String> args = new HashMap<>();
        SwingUtilities.invokeAndWait(() -> application.launch(Settings.getInstance(), new Config(args, project), args));

        SwingTestSupport.clickTool(application, AppContext4.ENTRY_TABLE);
        SwingUtilities.invokeAndWait(() -> {
            MainFrame3 frame = MainFrame3.getInstance();
            assertTrue(frame.isShowing());
            EntryTable table = find(frame.getContentPane(), EntryTable.class);
            List<String> names = new ArrayList<>();
            for (int row = 0; row < table.getRowCount(); row++) {
                names.add(String.valueOf(table.getValueAt(row, 0)));
            }
            assertEquals(List.of("pump", "Pump casing", "Pump motor", "tank", "Tank shell"), names);
            table.setRowSelectionInterval(1, 1);
            assertEquals("Pump casing", frame.getSelection().getName());
            Settings2 filter = new Settings2();
            filter.put("filter", new ConditionNode2(new FilterCondition("name", Operator.O_CONTAINS_CASE_SENSITIVE, "Tank", ValueType.V_STRING)));
            table.onFilterChanged(new FilterEvent(filter));
            assertEquals(2, table.getRowCount());
            frame.dispose();
        });
        application.stop();
        application.close();
    }

    @Test
    void aStartNamingAMissingProjectFileTellsItOnce(@TempDir Path dir) throws Exception {
        Path missing = dir.resolve(EntryKey.FILE_NAME);
        List<Object> told = Collections.synchronizedList(new ArrayList<>());
        Thread user = new Thread(() -> { // reads and closes each message that names the file
            while (!Thread.currentThread().isInterrupted()) {
                SwingUtilities.invokeLater(() -> {
                    for (Window window : Window.getWindows()) {
                        JOptionPane pane = window.isShowing() ? find((Container) window, JOptionPane.class) : null;
                        if (pane != null && String.valueOf(pane.getMessage()).contains(missing.toString())) {
                            told.add(pane.getMessage());
                            window.setVisible(false);
                        }
                    }
                });
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        user.setDaemon(true);
        user.start();
        AppContext4 application = new AppContext4();
        Map<String, String> args = new HashMap<>();
        SwingUtilities.invokeLater(() -> application.launch(Settings.getInstance(), new Config(args, missing), args));
        SwingTestSupport.await(() -> !told.isEmpty());
        SwingUtilities.invokeAndWait(() -> application.getFrame().setSize(application.getFrame().getWidth() - 100,
                application.getFrame().getHeight())); // the docks' titles are painted again
        Thread.sleep(2000);
        user.interrupt();
        assertEquals(1, told.size(), "the Files dock's title tells of the missing file once");
        application.stop();
        application.close();
    }
}
