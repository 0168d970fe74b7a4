package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An item with a name and named properties, as the option sheets edit them and the profile
 * exports write them.
 */
public class BaseItem implements Target {

    private String name;
    private boolean readOnly;
    private final Map<String, Object> properties = new LinkedHashMap<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    /** The value of a property, or null. */
    public Object getProperty(String key) {
        return properties.get(key);
    }

    /**
     * Sets a property.
     *
     * @param key the property's name.
     * @param value its value; null removes it.
     * @param confirm whether the change is confirmed (kept when the item is read-only).
     */
    public void setProperty(String key, Object value, boolean confirm) {
        if (readOnly && !confirm) {
            return;
        }
        if (value == null) {
            properties.remove(key);
        } else {
            properties.put(key, value);
        }
    }

    /** The properties, by name, in the order they were set. */
    public Map<String, Object> getProperties() {
        return properties;
    }

    /**
     * Records that the item imports metadata: the source of a keyword, kept as the property
     * {@code import.<keyword>}.
     *
     * @param replace whether a source the keyword already has is replaced
     */
    public void addImport(String keyword, String source, boolean replace) {
        String key = "import." + keyword;
        if (replace || properties.get(key) == null) {
            properties.put(key, source);
        }
    }
}
