package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;
import static unnamed.SwingTestSupport.button;
import static unnamed.SwingTestSupport.find;
import static unnamed.SwingTestSupport.texts;
import static unnamed.SwingTestSupport.whenShown;

import java.awt.Component;
import java.awt.Container;
import java.awt.Desktop;
import java.awt.Dialog;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.prefs.Preferences;

import com.license4j.HardwareID;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

class WindowsTest extends FreshUserTest {

    static {
        // the language is stored in the Java preferences: keep them away from the user's
        System.setProperty("java.util.prefs.userRoot", System.getProperty("java.io.tmpdir") + "/windows-test-prefs");
    }

    // ---------------------------------------------------------------- helpers

    /** Steps a user takes on the windows that open while the test thread waits in a modal one. */
    interface Steps {
        void run() throws Exception;
    }

    /** Runs the steps in the background; should one fail, every dialog is hidden so that the test goes on. */
    private static CompletableFuture<Void> user(Steps steps) {
        return CompletableFuture.runAsync(() -> {
            try {
                steps.run();
            } catch (Throwable e) {
                SwingUtilities.invokeLater(() -> {
                    for (Window window : Window.getWindows()) {
                        if (window instanceof Dialog && window.isShowing()) {
                            window.setVisible(false); // never dispose: LicenseDialog.dispose ends the JVM
                        }
                    }
                });
                throw new AssertionError(e);
            }
        });
    }

    /** Waits until a window of the type shows. */
    private static <T extends Window> T waitFor(Class<T> type, Predicate<T> which) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            for (Window window : Window.getWindows()) {
                if (type.isInstance(window) && window.isShowing() && which.test(type.cast(window))) {
                    Thread.sleep(200); // lets the window's own shown handlers run first
                    return type.cast(window);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " showed");
    }

    private static <T extends Window> T waitFor(Class<T> type) throws InterruptedException {
        return waitFor(type, w -> true);
    }

    private static JDialog waitForMessage() throws InterruptedException {
        return waitFor(JDialog.class, d -> find(d, JOptionPane.class) != null);
    }

    /** Closes a message box and returns its text. */
    private static String answer(JDialog message) throws Exception {
        AtomicReference<String> text = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            JOptionPane pane = find(message, JOptionPane.class);
            text.set(String.valueOf(pane.getMessage()));
            pane.setValue(JOptionPane.OK_OPTION);
        });
        return text.get();
    }

    /** Runs the steps on the event thread, as the user's clicks run. */
    private static void edt(Steps steps) throws Exception {
        AtomicReference<Throwable> failure = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                steps.run();
            } catch (Throwable e) {
                failure.set(e);
            }
        });
        if (failure.get() instanceof Error) {
            throw (Error) failure.get();
        } else if (failure.get() != null) {
            throw (Exception) failure.get();
        }
    }

    private static String clipboard() throws Exception {
        return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
    }

    private static boolean canBrowse() {
        return Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE);
    }

    private static AppContext4 launch() {
        AppContext4 application = new AppContext4();
        application.launch(settings(), new Config(new HashMap<>(), null), new HashMap<>());
        return application;
    }

    private static Settings settings() {
        return Settings.getInstance();
    }

    /** Runs with the locale and the stored language put back afterwards. */
    private static void keepingLanguage(Steps steps) throws Exception {
        Locale locale = Locale.getDefault();
        Locale display = Locale.getDefault(Locale.Category.DISPLAY);
        Locale format = Locale.getDefault(Locale.Category.FORMAT);
        String stored = FileSource.getStoredLanguage();
        try {
            steps.run();
        } finally {
            Messages2.setLocale(locale);
            I18n.setLocale(display);
            I18n.setFormatLocale(format);
            if (stored == null) {
                Preferences.userRoot().node("viewer").remove("language");
            } else {
                FileSource.setStoredLanguage(stored);
            }
        }
    }

    // ---------------------------------------------------------------- language

    @Test
    void languageCommandStoresTheChosenLanguageAndMakesItTheDefaultLocale() throws Exception {
        keepingLanguage(() -> {
            AppContext4 application = launch();
            try {
                CompletableFuture<Void> user = user(() -> {
                    LanguageDialog dialog = waitFor(LanguageDialog.class);
                    SwingUtilities.invokeAndWait(() -> {
                        find(dialog, LanguageBox.class).setLanguage("fr");
                        dialog.getRootPane().getDefaultButton().doClick();
                    });
                });
                application.handleCommand(AppContext4.LANGUAGE);
                user.get(10, TimeUnit.SECONDS);
                assertEquals("fr", FileSource.getStoredLanguage());
                assertEquals("fr", Locale.getDefault().getLanguage());
            } finally {
                application.stop();
                application.close();
            }
        });
    }

    @Test
    void languageDialogClosedKeepsTheFormerLanguage() throws Exception {
        keepingLanguage(() -> {
            FileSource.setStoredLanguage("en");
            LanguageDialog dialog = new LanguageDialog(null, null, "en");
            whenShown(dialog, () -> {
                find(dialog, LanguageBox.class).setLanguage("fr");
                dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
            });
            dialog.setVisible(true);
            assertFalse(dialog.applied);
            assertEquals("en", Locale.getDefault().getLanguage());
            assertEquals("en", FileSource.getStoredLanguage());
            dialog.dispose();
        });
    }

    // ---------------------------------------------------------------- theme

    @Test
    void themeManagerSwitchesByNameAndClassNameAndRefreshesTheOpenWindows() throws Exception {
        LookAndFeel former = UIManager.getLookAndFeel();
        String formerTheme = ThemeManager.currentTheme;
        JFrame window = new JFrame();
        JButton button = new JButton("Open");
        window.add(button);
        try {
            SwingUtilities.invokeAndWait(() -> window.setVisible(true));
            edt(() -> ThemeManager.setThemeByName("Nimbus"));
            assertEquals(Theme.NIMBUS.className(), UIManager.getLookAndFeel().getClass().getName());
            assertEquals(UIManager.getUI(button).getClass(), button.getUI().getClass(), "the open window is redrawn");

            edt(() -> ThemeManager.setThemeByName(Theme.HIFI.className()));
            assertEquals(Theme.HIFI.className(), UIManager.getLookAndFeel().getClass().getName());
            assertEquals(UIManager.getUI(button).getClass(), button.getUI().getClass());
            assertEquals("HiFi", ThemeManager.getThemeName());
        } finally {
            edt(() -> {
                UIManager.setLookAndFeel(former);
                ThemeManager.currentTheme = formerTheme;
                ThemeChangeNotifier.themeChanged(former.getName());
                window.dispose();
            });
        }
    }

    // ---------------------------------------------------------------- about

    @Test
    void aboutFrameSplashShowsProgressAndStatus() throws Exception {
        // built on the event thread, as the start builds it: built off it, its layout can race the toolkit
        SwingUtilities.invokeAndWait(this::showSplash);
    }

    private void showSplash() {
        EntryKey entry = settings.getAppInfo();
        AboutFrame splash = new AboutFrame(settings, BuildInfo.getInfo(), entry);
        try {
            splash.setStatus("Loading profiles");
            splash.setProgress(0.5);
            JProgressBar bar = find(splash, JProgressBar.class);
            assertEquals((bar.getMinimum() + bar.getMaximum()) / 2, bar.getValue());
            List<String> texts = texts(splash);
            assertTrue(texts.contains("Loading profiles "), texts.toString());
            assertTrue(texts.contains(entry.getName()), texts.toString());
            assertTrue(texts.contains(settings.getDataPath(entry, false).toString()), texts.toString());
        } finally {
            splash.dispose();
        }
    }

    @Test
    void aboutCommandShowsBuildPathsAndLinks() throws Exception {
        AtomicReference<List<String>> shown = new AtomicReference<>();
        CompletableFuture<Void> user = user(() -> {
            InfoDialog dialog = waitFor(InfoDialog.class);
            SwingUtilities.invokeAndWait(() -> {
                shown.set(texts(dialog));
                dialog.dispose();
            });
        });
        new AppContext4().handleCommand(AppContext4.ABOUT);
        user.get(10, TimeUnit.SECONDS);
        List<String> texts = shown.get();
        assertTrue(texts.stream().anyMatch(t -> t.endsWith(BuildInfo.getInfo() + " " + BuildInfo.getBuildDate())), texts.toString());
        assertTrue(texts.contains(settings.resolvePath(AppContext.getContext().getActiveProject(), false).toString()), texts.toString());
        assertTrue(texts.contains(settings.getCurrentSettings().getInfo().getName()), texts.toString());
        assertTrue(texts.contains("https://example.com/") && texts.contains("https://example.com/support"), texts.toString());
    }

    @Test
    void infoDialogSupportLinkWithoutBrowserShowsTheSupportAddress() throws Exception {
        assumeFalse(canBrowse());
        InfoDialog dialog = new InfoDialog(new AppContext4(), null, settings);
        JLabel support = null;
        for (JLabel label : labels(dialog)) {
            if ("https://example.com/support".equals(label.getText())) {
                support = label;
            }
        }
        JLabel link = support;
        CompletableFuture<String> message = CompletableFuture.supplyAsync(() -> {
            try {
                return answer(waitForMessage());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        SwingUtilities.invokeLater(() -> link.dispatchEvent(new MouseEvent(link, MouseEvent.MOUSE_CLICKED,
                System.currentTimeMillis(), 0, 1, 1, 1, false)));
        assertEquals("https://example.com/support", message.get(10, TimeUnit.SECONDS));
        dialog.dispose();
    }

    private static List<JLabel> labels(Container root) {
        List<JLabel> labels = new ArrayList<>();
        for (Component c : root.getComponents()) {
            if (c instanceof JLabel) {
                labels.add((JLabel) c);
            }
            if (c instanceof Container) {
                labels.addAll(labels((Container) c));
            }
        }
        return labels;
    }

    // ---------------------------------------------------------------- profile report

    @Test
    void reportWriterAppendsAStatusLineThenTheCounts() throws Exception {
        assertTrue(ReportWriter.writeReport(settings, "Survey", null));
        assertTrue(ReportWriter.writeReport(settings, "Survey", new long[] { 1, 2, 3, 4 }));
        ProfileCatalog catalog = settings.getProfileCatalog();
        Path report = Path.of(settings.getReportDirectory(),
                catalog.getId() + "_" + settings.getProfileName() + "_Survey.csv");
        String stamp = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d";
        String line = "\\R" + stamp + ";" + catalog.getName() + ";" + settings.getProfileName() + ";[^;]+;Survey;" + stamp + ";1;2;3;4";
        assertTrue(Files.readString(report).matches(line), Files.readString(report));
    }

    // ---------------------------------------------------------------- licences

    @Test
    void licenceDialogShowsNotLicensedAndRefusesAKeyEnteredThroughKeyInputDialog() throws Exception {
        AtomicReference<List<String>> before = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();
        AtomicReference<List<String>> after = new AtomicReference<>();
        CompletableFuture<Void> user = user(() -> {
            LicenseDialog licence = waitFor(LicenseDialog.class);
            SwingUtilities.invokeAndWait(() -> before.set(texts(licence)));
            SwingUtilities.invokeLater(licence.loadButton::doClick);
            KeyInputDialog keyInput = waitFor(KeyInputDialog.class);
            SwingUtilities.invokeAndWait(() -> {
                keyInput.keyField.setText("MADE-UP-KEY-1234");
                keyInput.okButton.doClick();
            });
            error.set(answer(waitForMessage()));
            Thread.sleep(300);
            SwingUtilities.invokeAndWait(() -> {
                after.set(texts(licence));
                licence.setVisible(false); // not closed: LicenseDialog.dispose ends the JVM without a licence
            });
        });
        DialogUtils.showLicenceDialog(null, settings);
        user.get(20, TimeUnit.SECONDS);
        String refused = Messages.get("integritycheck.refused", "LICENSE_INVALID");
        assertTrue(before.get().contains("Not licensed"), before.get().toString());
        assertTrue(error.get().endsWith(refused), error.get());
        assertTrue(after.get().contains(refused), after.get().toString());
    }

    @Test
    void reportDialogCopiesTheManualActivationRequest() throws Exception {
        IntegrityCheck licence = settings.createIntegrityCheck();
        ReportDialog dialog = new ReportDialog((JDialog) null, true, settings.getProductName(),
                HardwareID.getHardwareIDFromHostName(), licence);
        AbstractButton copy = null;
        for (JButton b : buttons(dialog)) {
            if (b.getText().startsWith("<html>")) {
                copy = b;
            }
        }
        copy.doClick();
        String request = clipboard();
        assertTrue(request.startsWith(Messages.get("integritycheck.request.activation")), request);
        assertTrue(request.contains(licence.getLabel()) && request.contains(HardwareID.getHardwareIDFromHostName()), request);
        dialog.dispose();
    }

    private static List<JButton> buttons(Container root) {
        List<JButton> buttons = new ArrayList<>();
        for (Component c : root.getComponents()) {
            if (c instanceof JButton) {
                buttons.add((JButton) c);
            }
            if (c instanceof Container) {
                buttons.addAll(buttons((Container) c));
            }
        }
        return buttons;
    }

    @Test
    void reportDialog2ConfirmsTheChosenEditionAndCancelledIsNot() throws Exception {
        edt(() -> {
            ReportDialog2 dialog = new ReportDialog2(null, EntryCategory.UNDEFINED);
            button(dialog, JRadioButton.class, "Advanced edition").doClick();
            String features = texts(dialog).toString();
            assertTrue(features.contains(Feature.CloudSegmentation.getName()) && features.contains(Feature.view3D.getName()), features);
            button(dialog, JButton.class, "OK").doClick();
            assertEquals(JOptionPane.OK_OPTION, dialog.getResult());
            assertEquals(EntryCategory.EDFAVANCEE, dialog.getMode());

            dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
            assertEquals(JOptionPane.CANCEL_OPTION, dialog.getResult());
            dialog.dispose();
        });
    }

    // ---------------------------------------------------------------- MessageDialog

    @Test
    void messageDialogCopiesTheErrorText() throws Exception {
        MessageDialog dialog = new MessageDialog(null, "Error", "import.csv", "Line 3: no value");
        assertTrue(texts(dialog).contains("Line 3: no value"));
        button(dialog, JButton.class, Messages.get("messagedialog.copy")).doClick();
        assertEquals("Line 3: no value", clipboard());
        dialog.dispose();
    }

    @Test
    void messageDialogLogButtonsAreOnlyEnabledWhenThereIsALog() throws Exception {
        File logs = Log.logDirectory;
        try {
            Log.logDirectory = Files.createDirectories(dir.resolve("logs")).toFile();
            MessageDialog noLog = new MessageDialog(null, "Error", "import.csv", "text");
            assertFalse(button(noLog, JButton.class, Messages.get("messagedialog.openfile")).isEnabled());
            assertFalse(button(noLog, JButton.class, Messages.get("messagedialog.opendirectory")).isEnabled());
            noLog.dispose();

            Files.writeString(dir.resolve("logs/viewer.log"), "started");
            MessageDialog withLog = new MessageDialog(null, "Error", "import.csv", "text");
            assertTrue(button(withLog, JButton.class, Messages.get("messagedialog.openfile")).isEnabled());
            assertTrue(button(withLog, JButton.class, Messages.get("messagedialog.opendirectory")).isEnabled());
            withLog.dispose();
        } finally {
            Log.logDirectory = logs;
        }
    }
}
