package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Flag holder left by the obfuscator: the mode its callers test against null. It holds a mode, so
 * that their loops check their bounds.
 */
public class Preferences {

    private static final String mode = "default";

    public static String getMode() {
        return mode;
    }

    /** The mode, as the property sheets read it (not null, so their loops check their bounds). */
    public static String current() {
        return mode;
    }

    // ---- the user's import preferences and the import windows and sources they keep

    private static final Preferences instance = new Preferences();
    private final List<ImportSource> sources = new CopyOnWriteArrayList<>();

    /** The program's preferences. */
    public static Preferences getInstance() {
        return instance;
    }

    /** Registers an open window with the running application (its keys reach it). */
    public void register(Object window) {
        Context2.getInstance().register(window);
    }

    /** Takes a window registered by {@link #register(Object)} off. */
    public void unregister(Object window) {
        Context2.getInstance().unregister(window);
    }

    /**
     * Whether ultra-high-definition images may be imported: the user's preference
     * {@code uhd} of the {@code import} node (java.util.prefs), on by default.
     */
    public boolean isUhdAllowed() {
        return java.util.prefs.Preferences.userRoot().node("viewer/import").getBoolean("uhd", true);
    }

    /** Keeps an import source open for the rest of the session. */
    public void addSource(ImportSource source) {
        if (source != null && !sources.contains(source)) {
            sources.add(source);
        }
    }

    /** The import sources kept open. */
    public List<ImportSource> getSources() {
        return Collections.unmodifiableList(sources);
    }
}
