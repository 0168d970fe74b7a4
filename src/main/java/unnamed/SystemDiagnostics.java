package unnamed;

import java.nio.file.Path;

import org.apache.logging.log4j.Level;

/**
 * Sets up the log of a session: a file in the profile's data folder, at the session's level.
 */
public class SystemDiagnostics {

    /** Starts the session's log file and returns it. */
    public static Path configureLogging(ProfileCatalog catalog, Settings settings, EntryKey entry, Level level) {
        Path file = Log.init(settings.getDataDirectory().resolve("logs"));
        Context2.setLogLevel(level);
        Log.logger.info("Log of " + entry.getName() + " with the profiles of " + catalog.getName());
        return file;
    }
}
