package unnamed;

import java.nio.file.Path;

/**
 * The settings of the user's profile.
 */
public class Settings {

    private static final Settings instance = new Settings();

    private final Path directory = FileSource.getInstance().getUserDir().resolve("profile");

    public static Settings getInstance() {
        return instance;
    }

    /** The profile's folder. */
    public Path getDirectory() {
        return directory;
    }
}
