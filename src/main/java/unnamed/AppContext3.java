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

    /** Whether a bundle can be loaded into a clip: the clip belongs to a document. */
    public static boolean canLoad(Clip clip, Config config) {
        return clip != null && clip.getDocument() != null;
    }

    /** The project a clip belongs to: the session's project (null when none is open). */
    public static Project2 getProject(Clip clip) {
        return instance.getActiveProject();
    }

    /**
     * Shows the result of a task: a title, a message and its entries, each {label, detail}, in a
     * window; without a display, in the log.
     */
    public void showResult(Messages title, Messages message, java.util.List<String[]> entries) {
        StringBuilder text = new StringBuilder(message.toString());
        for (String[] entry : entries) {
            text.append('\n').append(String.join(" ", entry));
        }
        if (java.awt.GraphicsEnvironment.isHeadless()) {
            Log.logger.info(title + ": " + text);
            return;
        }
        javax.swing.JTextArea area = new javax.swing.JTextArea(text.toString(), 15, 60);
        area.setEditable(false);
        javax.swing.JOptionPane.showMessageDialog(null, new javax.swing.JScrollPane(area), title.toString(),
                javax.swing.JOptionPane.INFORMATION_MESSAGE);
    }
}
