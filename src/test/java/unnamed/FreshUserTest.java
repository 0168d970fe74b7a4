package unnamed;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Settings is one per JVM but finds its folders through -Duser.settings each time: each test starts a fresh user. */
abstract class FreshUserTest {

    @TempDir
    Path dir;

    final Settings settings = Settings.getInstance();
    private String userSettings;

    @BeforeEach
    void freshUser() {
        userSettings = System.getProperty("user.settings");
        System.setProperty("user.settings", dir.resolve("user").toString());
        settings.loadPreferences();
        settings.setWorkingDirectory(dir.resolve("projects").toString());
        settings.setCatalog(null);
    }

    @AfterEach
    void restoreUser() {
        settings.setCatalog(null);
        settings.setWorkingDirectory(null);
        if (userSettings == null) {
            System.clearProperty("user.settings");
        } else {
            System.setProperty("user.settings", userSettings);
        }
    }
}
