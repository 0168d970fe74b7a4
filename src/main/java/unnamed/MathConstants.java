package unnamed;

/**
 * Flag holder left by the obfuscator: without a token the code takes its plain branch.
 */
public class MathConstants implements Target {

    public static Object token() {
        return null;
    }

    /* The settings of the fitting tools (FitSetting), as a target the settings panel edits. */

    private final java.util.Map<String, Object> settings = new java.util.LinkedHashMap<>();

    @Override
    public String getName() {
        return "fitting";
    }

    @Override
    public void setName(String name) {
    }

    @Override
    public Object getProperty(String key) {
        return settings.get(key);
    }

    @Override
    public void setProperty(String key, Object value, boolean confirm) {
        if (value == null) {
            settings.remove(key);
        } else {
            settings.put(key, value);
        }
    }
}
