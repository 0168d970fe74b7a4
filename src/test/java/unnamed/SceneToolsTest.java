package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static unnamed.SwingTestSupport.PUMP;
import static unnamed.SwingTestSupport.all;
import static unnamed.SwingTestSupport.await;
import static unnamed.SwingTestSupport.stop;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXTreeTable;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import java.util.Arrays;

/** Scene items, tools and the schedule's categories, reached from the main frame as a user does. */
class SceneToolsTest {

    @TempDir
    Path folder;

    private AppContext4 application;

    /** Starts the program behind the licence check on a project with one model file. */
    private AppContext4 launch() throws Exception {
        application = SwingTestSupport.launch(folder.resolve("plant"), "pump.msz", PUMP);
        return application;
    }

    @AfterEach
    void close() throws Exception {
        stop(application);
    }

    private void menu(String command) {
        SwingTestSupport.clickTool(application, command);
    }

    /** A showing window's button with the text. */
    private static AbstractButton shownButton(String text) {
        for (Window window : Window.getWindows()) {
            if (window.isShowing()) {
                for (AbstractButton b : all(window, AbstractButton.class, new ArrayList<>())) {
                    if (text.equals(b.getText()) && b.isShowing()) {
                        return b;
                    }
                }
            }
        }
        return null;
    }

    private static <T extends Component> T shown(Class<T> type) {
        for (Window window : Window.getWindows()) {
            if (window.isShowing()) {
                List<T> found = all(window, type, new ArrayList<>());
                if (!found.isEmpty()) {
                    return found.get(0);
                }
            }
        }
        return null;
    }

    @Test
    void categoryListsTheScheduleFieldsAndMovesAFolder() throws Exception {
        launch();
        menu(AppContext4.NEW_SEQUENCE);
        SwingUtilities.invokeLater(await(() -> shownButton("OK"))::doClick);
        SwingUtilities.invokeLater(await(() -> shownButton("Yes"))::doClick);
        MainWindow window = await(MainWindow::getInstance);
        Folder sequence = await(() -> window.getWorkspace().getSequences().isEmpty() ? null : window.getWorkspace().getSequences().get(0));

        Path schedule = folder.resolve("site.txt");
        Files.writeString(schedule, "Excavation\t2024-01-01 08:00:00\t2024-01-05 17:00:00\t\tEarthworks\n"
                + "Backfill\t2024-01-08 08:00:00\t2024-01-09 17:00:00\t\tEarthworks\n");
        SwingUtilities.invokeLater(() -> all(window, AbstractButton.class, new ArrayList<>()).stream()
                .filter(b -> Arrays.stream(b.getActionListeners()).anyMatch(l -> l instanceof OpenAction))
                .findFirst().get().doClick());
        JFileChooser chooser = await(() -> shown(JFileChooser.class));
        SwingUtilities.invokeAndWait(() -> {
            chooser.setSelectedFile(schedule.toFile());
            chooser.approveSelection();
        });
        await(() -> window.getWorkspace().getLabels().size() == 1);

        SwingUtilities.invokeAndWait(() -> {
            window.getTabs().setSelectedIndex(window.getTabIndices().get("items"));
            ItemTable table = window.getWorkspace().getItemTable();
            table.expandAll();
            for (int row = 0; row < table.getRowCount(); row++) {
                if (sequence.toString().equals(String.valueOf(table.getPathForRow(row).getLastPathComponent()))) {
                    Rectangle cell = table.getCellRect(row, 0, true);
                    table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK,
                            cell.x + 5, cell.y + 5, 1, true, MouseEvent.BUTTON3));
                }
            }
            JPopupMenu popup = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
            for (Component entry : popup.getComponents()) {
                if (entry instanceof JMenuItem && Messages.get("schedule.folder.category").equals(((JMenuItem) entry).getText())) {
                    ((JMenuItem) entry).doClick();
                }
            }
        });
        JXTreeTable picker = await(() -> Arrays.stream(Window.getWindows())
                .filter(w -> w instanceof TreeDialog && w.isShowing()).map(w -> (TreeDialog) w).findFirst().get()).getTreeTable();
        SwingUtilities.invokeAndWait(() -> {
            assertEquals(3, picker.getRowCount());
            assertEquals("Earthworks", picker.getValueAt(0, 0));
            assertEquals("Backfill", picker.getValueAt(2, 0));
            Rectangle cell = picker.getCellRect(2, 0, true);
            picker.dispatchEvent(new MouseEvent(picker, MouseEvent.MOUSE_CLICKED, 0, 0, cell.x + 40, cell.y + 5, 2, false, MouseEvent.BUTTON1));
        });
        ResultField backfill = window.getWorkspace().getLabels().get(0).getFields().get(1);
        assertTrue(backfill.getFolders().contains(sequence));
        assertNotNull(backfill.getOwner());
    }

    @Test
    void directionEditorStartsTheTwoPointToolOfTheViews() throws Exception {
        launch();
        menu(AppContext4.TOOL_EDITOR);
        ToolEditorPanel editor = await(() -> shown(ToolEditorPanel.class));
        SwingUtilities.invokeAndWait(() -> all(editor, AbstractButton.class, new ArrayList<>()).stream()
                .filter(b -> Messages.get("tool.editor.pick.description").equals(b.getToolTipText())).findFirst().get().doClick());
        assertTrue(Application.getInstance().getActiveTool() instanceof DragHandler);
        assertTrue(editor.hasHandler());
    }

    /** The creation toolbar's buttons: a showing toolbar button of the action command. */
    private AbstractButton creationButton(String command) {
        return all(application.getFrame(), SimpleOptionPanel.class, new ArrayList<>()).stream()
                .flatMap(p -> all(p, AbstractButton.class, new ArrayList<>()).stream())
                .filter(b -> command.equals(b.getActionCommand()) && b.isShowing()).findFirst().orElse(null);
    }

    @Test
    void creationToolbarShowsItsButtonsInASimpleProfile() throws Exception {
        Path file = Settings.getInstance().getDirectory().resolve(Settings.FILE_NAME);
        String kept = Files.isRegularFile(file) ? Files.readString(file) : null;
        Files.createDirectories(file.getParent());
        Files.writeString(file, (kept == null ? "" : kept + "\n") + "simple.mode=true\n");
        try {
            Settings.getInstance().loadPreferences();
            launch();
            for (String command : new String[] { "select", "note", "measure.distance", "camera" }) {
                assertNotNull(await(() -> creationButton(command)), command);
            }
        } finally {
            if (kept == null) {
                Files.delete(file);
            } else {
                Files.writeString(file, kept);
            }
            Settings.getInstance().loadPreferences();
        }
    }
}
