package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Support parts reached from the program's start on a project made here: the CSV check's file
 * validation and the schedule's copy to the clipboard.
 */
class SupportToolsTest {

    @TempDir
    Path dir;

    private String userSettings;
    private AppContext4 application;

    static {
        System.setProperty("java.util.prefs.userRoot", System.getProperty("java.io.tmpdir") + "/support-tools-test-prefs");
    }

    @BeforeEach
    void start() throws Exception {
        userSettings = System.getProperty("user.settings");
        System.setProperty("user.settings", dir.resolve("user").toString());
        Settings.getInstance().loadPreferences();
        Path project = Files.createDirectories(dir.resolve("plant"));
        Files.writeString(project.resolve("project.properties"), "type=project\nname=Plant\n");
        Files.writeString(project.resolve("pump.msz"),
                "<document name=\"Pump\"><handle name=\"Pump casing\" min=\"0 0 0\" max=\"1 1 1\"/></document>");
        application = new AppContext4();
        Map<String, String> args = new HashMap<>();
        SwingUtilities.invokeAndWait(() -> application.launch(Settings.getInstance(),
                new Config(args, project.resolve("project.properties")), args));
    }

    @AfterEach
    void stop() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window window : Window.getWindows()) {
                if (window instanceof Dialog || window instanceof MainWindow) {
                    window.setVisible(false);
                }
            }
        });
        application.stop();
        application.close();
        if (userSettings == null) {
            System.clearProperty("user.settings");
        } else {
            System.setProperty("user.settings", userSettings);
        }
    }

    /** Clicks the Tools menu item of a command. */
    private void use(String command) {
        JMenu tools = ((JFrame) application.getFrame()).getJMenuBar().getMenu(0);
        String label = Messages.get("appcontext4.menu." + command);
        SwingUtilities.invokeLater(() -> {
            for (Component item : tools.getMenuComponents()) {
                if (item instanceof JMenuItem && label.equals(((JMenuItem) item).getText())) {
                    ((JMenuItem) item).doClick();
                }
            }
        });
    }

    /** The first showing component of a type that passes the test, waited for. */
    private static <T extends Component> T waitFor(Class<T> type, Predicate<T> which) throws Exception {
        for (int i = 0; i < 400; i++) {
            AtomicReference<T> found = new AtomicReference<>();
            SwingUtilities.invokeAndWait(() -> {
                for (Window window : Window.getWindows()) {
                    if (window.isShowing() && found.get() == null) {
                        found.set(find(window, type, which));
                    }
                }
            });
            if (found.get() != null) {
                Thread.sleep(500);
                return found.get();
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " showed");
    }

    private static <T extends Component> T find(Component c, Class<T> type, Predicate<T> which) {
        if (type.isInstance(c) && c.isShowing() && which.test(type.cast(c))) {
            return type.cast(c);
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                T found = find(child, type, which);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void choose(Path file) throws Exception {
        JFileChooser chooser = waitFor(JFileChooser.class, c -> true);
        SwingUtilities.invokeAndWait(() -> {
            chooser.setSelectedFile(file.toFile());
            chooser.approveSelection();
        });
    }

    @Test
    void csvFileWhoseRecordsOutnumberItsHeadersIsRefused() throws Exception {
        Path csv = Files.writeString(dir.resolve("objects.csv"), "Path;Type;X;Y;Z;Remark;Source;Tag\n"
                + "pump/Pump casing;Valve;1.5;2;0.5;checked;survey;A1;left over\n");
        use(AppContext4.CHECK_OBJECTS);
        choose(csv);
        String result = waitFor(JTextArea.class, a -> a.getText().startsWith("Result of the CSV check")).getText();
        assertTrue(result.contains("Check failed"), result);
        assertFalse(result.contains("Objects read"), result);
    }

    @Test
    void scheduleEntriesAreCopiedToTheClipboard() throws Exception {
        Path schedule = Files.writeString(dir.resolve("plan.txt"),
                "Install pump\t2026-03-01 08:00:00\t2026-03-02 17:00:00\tPump on its base\n");
        use(AppContext4.SCHEDULE);
        SwingUtilities.invokeLater(waitFor(AbstractButton.class, b -> "Open a schedule".equals(b.getToolTipText()))::doClick);
        choose(schedule);
        AbstractButton copy = waitFor(AbstractButton.class, b -> "Copy the entries".equals(b.getToolTipText()));
        SwingUtilities.invokeAndWait(copy::doClick);
        assertEquals("Install pump\t2026-03-01 08:00:00\t2026-03-02 17:00:00\tPump on its base\n",
                Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
    }
}
