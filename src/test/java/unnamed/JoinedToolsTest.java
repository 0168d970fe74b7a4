package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static unnamed.SwingTestSupport.PUMP;
import static unnamed.SwingTestSupport.launch;
import static unnamed.SwingTestSupport.texts;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.MouseEvent;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.WriterAppender;
import org.apache.logging.log4j.core.layout.PatternLayout;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The records, checks, exports and licence tools of the main frame's Tools menu, used from the
 * program's start on a project made here, and the system check's start.
 */
class JoinedToolsTest {

    @TempDir
    Path dir;

    private String userSettings;
    private AppContext4 application;
    /** The main frame owns a licence window: closing the frame would dispose it, which ends the JVM without a licence. */
    private boolean ownsLicenceWindow;

    static {
        System.setProperty("java.util.prefs.userRoot", System.getProperty("java.io.tmpdir") + "/joined-tools-test-prefs");
    }

    /** Each test has a fresh user and starts the program on a project of one pump model. */
    @BeforeEach
    void start() throws Exception {
        userSettings = System.getProperty("user.settings");
        System.setProperty("user.settings", dir.resolve("user").toString());
        Settings.getInstance().loadPreferences();
        application = launch(dir.resolve("plant"), "pump.msz", PUMP);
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
        if (!ownsLicenceWindow) {
            application.close();
        }
        if (userSettings == null) {
            System.clearProperty("user.settings");
        } else {
            System.setProperty("user.settings", userSettings);
        }
    }

    // ---------------------------------------------------------------- the user's steps

    interface Steps {
        void run() throws Exception;
    }

    /** Clicks the Tools menu item of a command while the user's steps run alongside; returns when the command is done. */
    private void use(String command, Steps steps) throws Exception {
        CompletableFuture<Void> user = CompletableFuture.runAsync(() -> {
            try {
                steps.run();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        SwingTestSupport.clickTool(application, command);
        user.get(60, TimeUnit.SECONDS);
        SwingUtilities.invokeAndWait(() -> {
        });
    }

    private static <T extends Window> T waitFor(Class<T> type, Predicate<T> which) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            for (Window window : Window.getWindows()) {
                if (type.isInstance(window) && window.isShowing() && which.test(type.cast(window))) {
                    Thread.sleep(300);
                    return type.cast(window);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " showed");
    }

    /** Picks a file or folder in the file chooser that shows (the program's chooser, its window with the program's icon). */
    private static void choose(Path file) throws Exception {
        JDialog dialog = waitFor(JDialog.class, d -> find(d, JFileChooser.class) != null);
        assertFalse(dialog.getIconImages().isEmpty());
        SwingUtilities.invokeAndWait(() -> {
            JFileChooser chooser = find(dialog, JFileChooser.class);
            chooser.setSelectedFile(file.toFile());
            chooser.approveSelection();
        });
    }

    /** The texts a window shows; it is closed afterwards. */
    private static String read(Window window) throws Exception {
        AtomicReference<String> text = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            text.set(String.join("\n", texts(window)));
            window.setVisible(false);
        });
        return text.get();
    }

    private static AbstractButton withTip(Container root, String tip) {
        return findAll(root, AbstractButton.class).stream().filter(b -> tip.equals(b.getToolTipText())).findFirst().get();
    }

    private static <T> T find(Container root, Class<T> type) {
        List<T> all = findAll(root, type);
        return all.isEmpty() ? null : all.get(0);
    }

    private static <T> List<T> findAll(Container root, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(findAll((Container) c, type));
            }
        }
        return found;
    }

    // ---------------------------------------------------------------- the jobs

    @Test
    void documentRecordIsWrittenAndShownAgain() throws Exception {
        use(AppContext4.DOCUMENT_RECORD, () -> {
            DocumentDialog dialog = waitFor(DocumentDialog.class, d -> true);
            SwingUtilities.invokeAndWait(() -> {
                find(dialog, JTextArea.class).setText("Pump checked");
                SwingTestSupport.button(dialog.getContentPane(), JButton.class, "Write").doClick();
            });
        });
        Path written = dir.resolve("user/exports/Plant_root_Linux.xml");
        assertTrue(Files.readString(written).contains("<property name=\"tags\" value=\"Pump checked\"/>"));
        use(AppContext4.DOCUMENT_RECORD, () -> {
            DocumentDialog dialog = waitFor(DocumentDialog.class, d -> true);
            assertEquals("Document record", dialog.getTitle());
            assertTrue(read(dialog).contains("Pump checked"));
        });
    }

    @Test
    void attributeBackupIsMergedIntoTheModelFile() throws Exception {
        Path model = Files.copy(dir.resolve("plant/pump.msz"), dir.resolve("plant.rvm"));
        Files.writeString(dir.resolve("plant.att"), "NEW Pump\nDESC := Main pump\nEND\n");
        use(AppContext4.META_IMPORT, () -> choose(model));
        assertTrue(Files.readString(model).contains("<property name=\"DESC\" value=\"Main pump\"/>"), Files.readString(model));
    }

    @Test
    void csvFileOfObjectsIsChecked() throws Exception {
        Path csv = Files.writeString(dir.resolve("objects.csv"), "Path;Type;X;Y;Z;Remark;Source;Tag\n"
                + "pump/Pump casing;Valve;1.5;2;0.5;checked;survey;A1\nvalve;Pipe;3;1;0;new;survey;B2\nbad line;x\n");
        use(AppContext4.CHECK_OBJECTS, () -> {
            choose(csv);
            String result = read(waitFor(JDialog.class, d -> "CSV check".equals(d.getTitle())));
            assertTrue(result.contains("Objects read 2"), result);
            assertTrue(result.contains("bad line;x"), result);
        });
        Path wide = Files.writeString(dir.resolve("wide.csv"), "Path;Type;X;Y;Z;Remark;Source;Tag\n"
                + "pump/Pump casing;Valve;1.5;2;0.5;checked;survey;A1;left over\n");
        use(AppContext4.CHECK_OBJECTS, () -> {
            choose(wide);
            String result = read(waitFor(JDialog.class, d -> "CSV check".equals(d.getTitle())));
            assertTrue(result.contains("Check failed") && !result.contains("Objects read"), result);
            assertTrue(result.contains(Messages.get("commandspec.error.column.count")), result);
        });
        Path emptyHeader = Files.writeString(dir.resolve("header.csv"), "Path;;X;Y;Z;Remark;Source;Tag\na;b;1;2;3;r;s;t\n");
        use(AppContext4.CHECK_OBJECTS, () -> {
            choose(emptyHeader);
            String result = read(waitFor(JDialog.class, d -> "CSV check".equals(d.getTitle())));
            assertTrue(result.contains(Messages.get("commandspec.error.missing.header")), result);
        });
        Path missing = dir.resolve("missing.csv");
        use(AppContext4.CHECK_OBJECTS, () -> {
            choose(missing);
            String result = read(waitFor(JDialog.class, d -> "Check CSV file".equals(d.getTitle())));
            assertTrue(result.contains(Messages.get("checktask.missing", missing)), result);
        });
    }

    @Test
    void scheduleEntriesAreCopiedToTheClipboard() throws Exception {
        Path schedule = Files.writeString(dir.resolve("plan.txt"),
                "Install pump\t2026-03-01 08:00:00\t2026-03-02 17:00:00\tPump on its base\n");
        use(AppContext4.SCHEDULE, () -> {
            MainWindow window = waitFor(MainWindow.class, w -> true);
            SwingUtilities.invokeLater(withTip(window, "Open a schedule")::doClick);
            choose(schedule);
            Thread.sleep(500);
            SwingUtilities.invokeAndWait(withTip(window, "Copy the entries")::doClick);
        });
        assertEquals("Install pump\t2026-03-01 08:00:00\t2026-03-02 17:00:00\tPump on its base\n",
                Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
    }

    @Test
    void folderIsScannedForModelFiles() throws Exception {
        Files.createDirectories(dir.resolve("models/old"));
        Files.writeString(dir.resolve("models/pump.mdl"), "name=Pump\n");
        Files.writeString(dir.resolve("models/old/valve.mdl"), "name=Valve\n");
        Files.writeString(dir.resolve("models/notes.txt"), "not a model\n");
        use(AppContext4.MODEL_SCAN, () -> {
            choose(dir.resolve("models"));
            JDialog window = waitFor(JDialog.class, d -> Messages.get("appcontext4.menu.modelscan").equals(d.getTitle()));
            JLabel status = find(window, JLabel.class);
            for (int i = 0; i < 100 && !status.getText().equals(Messages.get("scan.done", 2)); i++) {
                Thread.sleep(50);
            }
            assertEquals(Messages.get("scan.done", 2), status.getText());
        });
    }

    @Test
    void unitExportsAreWritten() throws Exception {
        Path folder = Files.createDirectories(dir.resolve("units"));
        use(AppContext4.UNIT_EXPORT, () -> {
            choose(folder);
            String message = read(waitFor(JDialog.class, d -> "Message".equals(d.getTitle())));
            assertTrue(message.contains("The document's units were written to " + folder), message);
        });
        assertTrue(Files.readString(folder.resolve("Plant.report.txt")).contains("  Pump casing\titem"));
        assertTrue(Files.readString(folder.resolve("Plant.details.txt")).contains("Pumpcasing"));
        assertTrue(Files.readString(folder.resolve("Plant.xml")).contains("<pump/>"));
        assertTrue(Files.exists(folder.resolve("Plant.ser")));
        assertTrue(Files.readString(folder.resolve("item.csv")).contains("Pump casing\t\t0.000\t0.000\t0.000\t1.000"));
        assertTrue(Files.readString(folder.resolve("item.txt")).contains("Pump casing (item)"));
        assertTrue(Files.readString(folder.resolve("item")).contains("Pump casing"));
    }

    @Test
    void bugReportIsComposedWithoutAnError() throws Exception {
        StringWriter log = new StringWriter();
        WriterAppender appender = WriterAppender.newBuilder().setName("bug report").setTarget(log)
                .setLayout(PatternLayout.newBuilder().withPattern("%level %msg%n").build()).build();
        appender.start();
        Logger root = (Logger) LogManager.getRootLogger();
        root.addAppender(appender);
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> log.write("ERROR " + e));
        try {
            use(AppContext4.BUG_REPORT, () -> {
            });
        } finally {
            root.removeAppender(appender);
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        assertFalse(log.toString().contains("ERROR"), log.toString());
    }

    @Test
    void projectLicenceFileIsRefused() throws Exception {
        Files.writeString(dir.resolve("plant/licence.xml"), "<licence>PROJECT-KEY</licence>");
        use(AppContext4.PROJECT_LICENCE, () -> {
            String message = read(waitFor(JDialog.class, d -> d.getTitle().startsWith("Licence")));
            assertTrue(message.startsWith("The licence cannot be used."), message);
        });
    }

    @Test
    void licenceDetailsListNoLicence() throws Exception {
        ownsLicenceWindow = true;
        use(AppContext4.LICENCE, () -> {
            LicenseDialog licence = waitFor(LicenseDialog.class, d -> true);
            JTextField details = findAll(licence, JTextField.class).get(2);
            SwingUtilities.invokeLater(() -> details.dispatchEvent(
                    new MouseEvent(details, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 2, 2, 2, false)));
            ListDialog list = waitFor(ListDialog.class, d -> true);
            assertEquals("Licence Details", list.getTitle());
            assertTrue(findAll(list, LocalizedLabel.class).isEmpty(), "no licence, no feature");
            SwingUtilities.invokeAndWait(() -> {
                list.setVisible(false);
                licence.setVisible(false);
            });
        });
    }

    @Test
    void systemCheckRunsAsAStartOfItsOwn() throws Exception {
        Path home = Files.createDirectories(dir.resolve("home"));
        Process check = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Duser.home=" + home,
                "-Duser.settings=" + home, "-Djava.util.prefs.userRoot=" + home.resolve("prefs"), "-cp",
                System.getProperty("java.class.path"), SwingTestSupport.UserClosesDialogs.class.getName(), AppLauncher2.class.getName())
                .redirectErrorStream(true).start();
        String out = new String(check.getInputStream().readAllBytes());
        assertEquals(0, check.waitFor(), out);
        assertTrue(out.contains("Data path: "), out);
        assertTrue(out.contains("Hardware: " + new String(new ProcessBuilder("uname", "-n").start().getInputStream().readAllBytes()).trim()), out);
        assertTrue(Files.list(home.resolve(".viewer/logs")).findAny().isPresent());
    }
}
