package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;
import static unnamed.SwingTestSupport.button;

import com.sun.net.httpserver.HttpServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonBar.ButtonData;
import javafx.scene.control.DialogPane;
import javafx.scene.web.WebView;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import app.gpu.BenchmarkRunner;
import app.gpu.ClContext;

/** The main frame's own Tools commands (the upload page among them), Kl's editions and the benchmark without its image. */
class MainCommandsTest {

    static {
        // the language and profile dialogs store their choices in the Java preferences: keep them away from the user's
        System.setProperty("java.util.prefs.userRoot", System.getProperty("java.io.tmpdir") + "/main-commands-test-prefs");
    }

    @TempDir
    Path dir;

    private final Settings settings = Settings.getInstance();
    private String userSettings;
    private AppContext4 application;
    private Path project;

    /** A new user, and the program started behind the licence check on a project of three models. */
    @BeforeEach
    void start() throws Exception {
        userSettings = System.getProperty("user.settings");
        System.setProperty("user.settings", dir.resolve("user").toString());
        settings.loadPreferences();
        settings.setCatalog(null);
        project = Files.createDirectories(dir.resolve("plant"));
        Files.writeString(project.resolve("project.properties"), "type=project\nname=Plant\n");
        for (String name : List.of("pump", "valve", "tank")) {
            Files.writeString(project.resolve(name + ".msz"),
                    "<document name=\"" + name + "\"><handle name=\"" + name + " body\" min=\"0 0 0\" max=\"1 1 1\"/></document>");
        }
        application = new AppContext4();
        Map<String, String> args = new HashMap<>();
        SwingUtilities.invokeAndWait(() -> application.launch(settings, new Config(args, project.resolve("project.properties")), args));
    }

    @AfterEach
    void stop() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window window : Window.getWindows()) {
                window.dispose();
            }
        });
        application.stop();
        settings.setCatalog(null);
        if (userSettings == null) {
            System.clearProperty("user.settings");
        } else {
            System.setProperty("user.settings", userSettings);
        }
    }

    /** Chooses a Tools item of the main frame (modal windows keep the event thread, so it is not waited for). */
    private void command(String command) {
        ToolFrame frame = (ToolFrame) application.getFrame();
        SwingUtilities.invokeLater(() -> frame.actionPerformed(new ActionEvent(frame, 0, command)));
    }

    /** The window of that type once it shows. */
    private static <T extends Window> T showing(Class<T> type) throws InterruptedException {
        return showing(type, null);
    }

    /** The window of that type, and of that title when one is given, once it shows. */
    private static <T extends Window> T showing(Class<T> type, String title) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            for (Window window : Window.getWindows()) {
                if (type.isInstance(window) && window.isShowing() && (title == null || title.equals(((Frame) window).getTitle()))) {
                    Thread.sleep(200);
                    return type.cast(window);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError(type.getSimpleName() + " did not show");
    }

    private static <T extends Component> List<T> all(Container root, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(all((Container) c, type));
            }
        }
        return found;
    }

    private static void onEdt(Runnable action) throws Exception {
        SwingUtilities.invokeAndWait(action);
    }

    @Test
    void resourcesListTheProjectsModelsAgainstTheFolderAndApplyTheDifferences() throws Exception {
        Path folder = Files.createDirectories(settings.getResourcePath());
        Files.copy(project.resolve("pump.msz"), folder.resolve("pump.msz"), StandardCopyOption.COPY_ATTRIBUTES);
        Files.writeString(folder.resolve("valve.msz"), "<document name=\"valve\"/>");
        Files.writeString(folder.resolve("gone.msz"), "<document name=\"gone\"/>");
        Files.writeString(folder.resolve("notes.txt"), "the user's own file");
        Files.writeString(folder.resolve(ResourceStrings.INDEX), "gone.msz=1\n");

        command(AppContext4.SETTINGS);
        SettingsDialog dialog = showing(SettingsDialog.class);
        JTable table = all(dialog, JTable.class).get(0);
        Map<String, Object> shown = new HashMap<>();
        onEdt(() -> {
            for (int i = 0; i < table.getRowCount(); i++) {
                shown.put((String) table.getValueAt(i, Columns.fileNameColumn.index()), table.getValueAt(i, Columns.stateColumn.index()));
                table.setValueAt(true, i, Columns.selectionColumn.index());
            }
        });
        assertEquals(Map.of("tank.msz", ItemsState2.NEW, "valve.msz", ItemsState2.OUTDATED, "gone.msz", ItemsState2.DELETED), shown);

        onEdt(() -> all(dialog, JButton.class).stream().filter(b -> "Apply to the selected entries".equals(b.getToolTipText()))
                .findFirst().orElseThrow().doClick());
        assertEquals(Files.readString(project.resolve("tank.msz")), Files.readString(folder.resolve("tank.msz")));
        assertEquals(Files.readString(project.resolve("valve.msz")), Files.readString(folder.resolve("valve.msz")));
        assertFalse(Files.exists(folder.resolve("gone.msz")));
        assertTrue(Files.exists(folder.resolve("notes.txt")), "a file the project never synced is no row to delete");
        assertTrue(all(dialog, JLabel.class).stream().anyMatch(l -> Messages.get("settingsdialog.uptodate").equals(l.getText())));
    }

    @Test
    void uploadPageShowsInItsOwnWindowSendsToTheServiceAndClosesAlone() throws Exception {
        List<String> requests = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/upload/", ex -> {
            requests.add(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " "
                    + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] out = (ex.getRequestURI().getPath().endsWith("/base") ? "notes" : "stored").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
        System.setProperty("upload.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/upload/");
        try {
            command(AppContext4.UPLOAD);
            JFrame page = showing(JFrame.class, Messages.get("webpage.title"));
            for (int i = 0; i < 50 && all(page, JFXPanel.class).isEmpty(); i++) {
                Thread.sleep(100); // the window shows before the page's panel is added to it
            }
            JFXPanel fx = all(page, JFXPanel.class).get(0);
            Object status = null;
            for (int i = 0; i < 300 && !"stored".equals(status); i++) {
                Thread.sleep(100);
                status = onFx(() -> {
                    WebView view = fx.getScene() == null ? null : (WebView) fx.getScene().getRoot().getChildrenUnmodifiable().get(0);
                    return view == null ? null : view.getEngine().executeScript(
                            "typeof uploader == 'undefined' || uploader == null ? null : (document.getElementById('status').textContent == '' "
                                    + "&& document.querySelector('button').click(), document.getElementById('status').textContent)");
                });
            }
            assertEquals("stored", status);
            assertTrue(requests.contains("POST /upload/notes/note.txt \n\nbuild: " + BuildInfo.getInfo() + "\nlocale: "
                    + Settings.getLanguage() + "\nuser: " + settings.getName()), requests.toString());

            SwingUtilities.invokeLater(() -> page.dispatchEvent(new WindowEvent(page, WindowEvent.WINDOW_CLOSING)));
            Object answered = null;
            for (int i = 0; i < 100 && answered == null; i++) {
                Thread.sleep(100);
                answered = onFx(() -> {
                    for (javafx.stage.Window window : javafx.stage.Window.getWindows()) {
                        if (window.getScene().getRoot() instanceof DialogPane pane) {
                            ((Button) pane.lookupButton(pane.getButtonTypes().stream()
                                    .filter(t -> t.getButtonData() == ButtonData.YES).findFirst().orElseThrow())).fire();
                            return pane.getContentText();
                        }
                    }
                    return null;
                });
            }
            assertEquals(Messages.get("webpage.close.confirm"), answered);
            for (int i = 0; i < 50 && page.isDisplayable(); i++) {
                Thread.sleep(100);
            }
            assertFalse(page.isDisplayable(), "the page's window is closed");
            assertTrue(application.getFrame().isShowing(), "the program runs on");
        } finally {
            server.stop(0);
        }
    }

    private static Object onFx(Callable<Object> action) throws Exception {
        CompletableFuture<Object> result = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                result.complete(action.call());
            } catch (Exception e) {
                result.completeExceptionally(e);
            }
        });
        return result.get(10, TimeUnit.SECONDS);
    }

    @Test
    void renderOptionsAreKeptOnReopening() throws Exception {
        command(AppContext4.OPTIONS);
        OptionsDialog dialog = showing(OptionsDialog.class);
        onEdt(() -> {
            button(dialog, JCheckBox.class, "Wireframe").doClick();
            button(dialog, JButton.class, "OK").doClick();
        });
        command(AppContext4.OPTIONS);
        OptionsDialog again = showing(OptionsDialog.class);
        assertTrue(button(again, JCheckBox.class, "Wireframe").isSelected());
        assertTrue(again.getSettings().wireframe);
    }

    @Test
    void theMenuSpeaksFrenchAfterTheSwitch() throws Exception {
        command(AppContext4.LANGUAGE);
        LanguageDialog dialog = showing(LanguageDialog.class);
        try {
            onEdt(() -> {
                all(dialog, LanguageBox.class).get(0).setSelectedLanguage("fr");
                dialog.getRootPane().getDefaultButton().doClick();
            });
            JMenu tools = ((JFrame) application.getFrame()).getJMenuBar().getMenu(0);
            assertEquals("Outils", tools.getText());
            for (int i = 0; i < tools.getItemCount(); i++) {
                if (AppContext4.OPTIONS.equals(tools.getItem(i).getActionCommand())) {
                    assertEquals("Options de rendu...", tools.getItem(i).getText());
                }
            }
        } finally {
            Settings.setLanguage("en");
            Messages2.setLocale(Locale.ENGLISH);
            I18n.setLocale(Locale.ENGLISH);
        }
    }

    @Test
    void aProfileIsCreatedSavedAndLoaded() throws Exception {
        command(AppContext4.PROFILE);
        ProfileSetupDialog dialog = showing(ProfileSetupDialog.class);
        onEdt(() -> {
            JTextField name = all(dialog, JTextField.class).stream().filter(JTextField::isEditable).findFirst().orElseThrow();
            name.setText("Survey");
            name.dispatchEvent(new KeyEvent(name, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_Y, 'y'));
            button(dialog, JRadioButton.class, Messages.get("profilesetupdialog.newfolder")).doClick();
            dialog.getRootPane().getDefaultButton().doClick();
        });
        onEdt(() -> {
        });
        assertEquals("Survey", settings.getProfileName());
        assertTrue(Files.isRegularFile(settings.getDirectory().resolve("settings.properties")));
        assertEquals(1, Files.list(settings.getDirectory()).filter(f -> f.toString().endsWith(".xml")).count());

        // the next start reads the profile from its folder
        settings.loadPreferences();
        settings.setCatalog(null);
        command(AppContext4.PROFILE);
        ProfileSetupDialog reopened = showing(ProfileSetupDialog.class);
        assertTrue(all(reopened, JTextField.class).stream().anyMatch(f -> "Survey".equals(f.getText())));
        assertTrue(button(reopened, JRadioButton.class, Messages.get("profilesetupdialog.newfolder")).isSelected());
    }

    @Test
    void klReportMarksTheEditionsOfEachFeatureEnablingNone() throws Exception {
        Path report = dir.resolve("features.csv");
        try {
            Kl.main(new String[] { "-report", report.toString() });
        } finally {
            DomainRestriction.setCategory(null);
        }
        List<String> lines = Files.readAllLines(report);
        assertEquals("3D View;The 3D view of the project;;X;X;X;X;X;X;", lines.get(1));
        assertTrue(lines.contains("Export Format STEP;Exports models as STEP files;;;;;;X;X;"));
        for (Feature feature : Feature.values()) {
            assertFalse(feature.isEnabled(), feature.getName());
        }
    }

    @Test
    void benchmarkWithoutItsImageEndsWithItsOwnMessage() throws Exception {
        assumeTrue(ClContext.getDevice().getSizeBytes() > 0, "no OpenCL device");
        Path work = Files.createDirectories(dir.resolve("bench"));
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                BenchmarkRunner.class.getName()).directory(work.toFile()).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes());
        assertEquals(0, process.waitFor(), out);
        assertTrue(out.contains("Color map buffers failed: benchmark.png"), out);
        assertFalse(out.contains("NullPointerException"), out);
        assertTrue(out.trim().endsWith("Benchmark done."), out);
    }
}
