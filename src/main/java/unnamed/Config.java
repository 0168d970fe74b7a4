package unnamed;

import java.io.IOException;
import java.nio.file.Path;
import java.util.Map;

/**
 * The configuration a start opens: its options and the project file chosen for it.
 */
public class Config {

    private final Map<String, String> options;
    private final Path projectFile;

    public Config(Map<String, String> options, Path projectFile) {
        this.options = options;
        this.projectFile = projectFile;
    }

    public Map<String, String> getOptions() {
        return options;
    }

    /** The project file to open, or null for none. */
    public Path getProjectFile() {
        return projectFile;
    }

    /**
     * Loads the file of a configuration item: a project entry when the file states that type.
     *
     * @return the item, or null when the file holds no item of the type
     */
    public static <T> T load(Path path, Class<T> type, String itemType) {
        try {
            Object loaded = EntryKey.KEY_TYPE.equals(itemType) ? EntryKey.read(path) : null;
            return type.isInstance(loaded) ? type.cast(loaded) : null;
        } catch (IOException e) {
            Log.logger.debug(e.getMessage());
            return null;
        }
    }
}
