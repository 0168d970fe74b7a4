package unnamed;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/**
 * The open project session: the project entry a start opened and the other components of the session,
 * looked up by their type.
 */
public class AppContext3 {

    private static final AppContext3 instance = new AppContext3();

    private final Map<Class<?>, Object> components = new HashMap<>();

    public static AppContext3 getInstance() {
        return instance;
    }

    public static AppContext3 current() {
        return instance;
    }

    /**
     * Opens the project entry of the configuration's project file.
     *
     * @return the entry, or null when the configuration names no project that can be opened
     */
    public static Object open(Config config, Settings settings, ProfileCatalog catalog) {
        Path file = config.getProjectFile();
        if (file == null || !file.toFile().exists()) {
            return null;
        }
        EntryKey entry = EntryKey.fromPath(file, true);
        instance.components.put(EntryKey.class, entry);
        instance.components.put(Project2.class, entry);
        return entry;
    }

    /** The session's component of a type, or null. */
    public <T> T getComponent(Class<T> type) {
        return type.cast(components.get(type));
    }

    /** The project the session works on, or null. */
    public Project2 getActiveProject() {
        return getComponent(Project2.class);
    }

    /** The folder of the open project, or null. */
    public AppDirectory getProject() {
        return getComponent(AppDirectory.class);
    }
}
