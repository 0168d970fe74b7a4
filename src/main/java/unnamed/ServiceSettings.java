package unnamed;

/**
 * A setting of the {@link ServiceRegistry}: whether the choices made in an import are kept for the
 * next one (kept in the user's preferences).
 */
public class ServiceSettings {

    private static final String KEY = "import.remember";

    private final java.util.prefs.Preferences preferences = java.util.prefs.Preferences.userNodeForPackage(ServiceSettings.class);

    public boolean isEnabled() {
        return preferences.getBoolean(KEY, false);
    }

    public void setEnabled(boolean enabled) {
        preferences.putBoolean(KEY, enabled);
    }
}
