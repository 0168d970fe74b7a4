package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LaunchTest {

    @TempDir
    Path home;

    /** The program's folder of the starts; null for the working folder, which holds the licence terms. */
    private Path program;

    /**
     * Runs a main class in a new JVM with its own user folder and preferences (English chosen), where the user
     * reads and closes each dialog that opens and types nothing on the console.
     */
    private Result start(String mainClass, String... args) throws Exception {
        Path prefs = Files.createDirectories(home.resolve("prefs/.java/.userPrefs/viewer"));
        Files.writeString(prefs.resolve("prefs.xml"), "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>"
                + "<!DOCTYPE map SYSTEM \"http://java.sun.com/dtd/preferences.dtd\">"
                + "<map MAP_XML_VERSION=\"1.0\"><entry key=\"language\" value=\"en\"/></map>");
        List<String> command = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java",
                "-Duser.settings=" + home, "-Djava.util.prefs.userRoot=" + home.resolve("prefs"),
                "-cp", System.getProperty("java.class.path"), SwingTestSupport.UserClosesDialogs.class.getName(), mainClass));
        if (program != null) {
            command.add(1, "-Dapp.home=" + program);
        }
        command.addAll(List.of(args));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        process.getOutputStream().close();
        String out = new String(process.getInputStream().readAllBytes());
        return new Result(process.waitFor(), out, process.pid());
    }

    private record Result(int code, String out, long pid) {
    }

    @Test
    void startWithoutLicenceStopsAtTheLicenceCheck() throws Exception {
        Result result = start("unnamed.AppLauncher");
        assertEquals(ResultCode.LICENCE_REJECTED.ordinal(), result.code(), result.out());
        assertTrue(!result.out().contains("Dialog: " + Messages.get("languagedialog.title")), "the stored language is used");
        assertTrue(result.out().contains("Profiles root: " + home.resolve("profiles")), result.out());
    }

    @Test
    void startWithoutTheLicenceTermsNamesTheirFileInANoticeAndEnds() throws Exception {
        program = Files.createDirectories(home.resolve("program"));
        Result result = start("unnamed.AppLauncher");
        assertEquals(ResultCode.FAILED.ordinal(), result.code(), result.out());
        assertTrue(result.out().contains("Dialog: " + Messages.get("applauncher.licence.title") + " | "
                + Messages.get("applauncher.licencefile.text", program.resolve("LICENCE.txt"))), result.out());
    }

    @Test
    void startRemovesTheSessionFileOfARunThatDidNotEndAndOffersSafeMode() throws Exception {
        Path stale = Files.createDirectories(home.resolve("temp")).resolve("999999999-1.lock");
        Files.createFile(stale);
        Result result = start("unnamed.AppLauncher");
        assertTrue(Files.notExists(stale));
        assertTrue(result.out().contains("Dialog: " + Messages.get("applauncher.safemode.title")), result.out());
        assertTrue(result.out().contains("Deleting session file: " + home.resolve("temp").resolve(result.pid() + "-")), result.out());
    }

    @Test
    void versionSwitchPrintsVersionAndBuild() throws Exception {
        Result result = start("unnamed.AppLauncher", "-version");
        assertEquals(0, result.code(), result.out());
        assertTrue(result.out().contains("Version " + BuildInfo.getVersion() + " build "), result.out());
    }

    @Test
    void consoleFrontEndTellsItsNoticesOnTheConsole() throws Exception {
        program = Files.createDirectories(home.resolve("program"));
        Result result = start("unnamed.AppLauncher", "-console");
        assertEquals(ResultCode.FAILED.ordinal(), result.code(), result.out());
        assertTrue(result.out().contains(Messages.get("applauncher.licencefile.text", program.resolve("LICENCE.txt"))), result.out());
        assertFalse(result.out().contains("Dialog: "), result.out());
    }

    @Test
    void launchBehindTheCheckOpensTheMainFrameWhoseCommandsReachTheApplication() throws Exception {
        AppContext4 application = new AppContext4();
        assertSame(application, ActiveProject.getInstance());
        assertEquals(ResultCode.SUCCESS, application.launch(Settings.getInstance(), new Config(new HashMap<>(), null), new HashMap<>()));
        ToolFrame frame = (ToolFrame) application.getFrame();
        assertTrue(frame.isShowing());
        assertTrue(application.isActive());

        SwingUtilities.invokeLater(() -> frame.actionPerformed(new ActionEvent(frame, 0, AppContext4.SETTINGS)));
        Window settings = null;
        for (int i = 0; i < 100 && settings == null; i++) {
            Thread.sleep(50);
            for (Window window : Window.getWindows()) {
                if (window instanceof SettingsDialog && window.isShowing()) {
                    settings = window;
                }
            }
        }
        assertNotNull(settings, "the settings command opens the settings dialog");
        Window dialog = settings;
        SwingUtilities.invokeAndWait(dialog::dispose);
        application.stop();
        application.close();
    }
}
