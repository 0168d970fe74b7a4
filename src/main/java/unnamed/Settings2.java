package unnamed;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * The property map most of the program passes around: entries in the order they were put, each
 * with an optional count (as a reference count).
 */
public class Settings2 extends LinkedHashMap<Object, Object> {

    private static final long serialVersionUID = 1L;

    private final Map<Object, Integer> counts = new HashMap<>();

    public Object fetch(Object key) {
        return get(key);
    }

    /** Puts a value with its count. */
    public void put(Object key, Object value, int count) {
        put(key, value);
        counts.put(key, count);
    }

    /** The count of a key, or null. */
    public Object getCount(Object key) {
        return counts.get(key);
    }

    /** Sets the count of a key. */
    public void update(Object key, int count) {
        counts.put(key, count);
    }

    /** The key at a position in insertion order. */
    public Object keyAt(int index) {
        return keySet().toArray()[index];
    }

    @Override
    public Object remove(Object key) {
        counts.remove(key);
        return super.remove(key);
    }

    public boolean contains(Object key) {
        return containsKey(key);
    }

    public Iterable<Object> keys() {
        return keySet();
    }

    /** The value of a key as text, or the default. */
    public String getString(Object key, String defaultValue) {
        Object value = get(key);
        return value == null ? defaultValue : value.toString();
    }

    public int getInt(Object key, int defaultValue) {
        Object value = get(key);
        return value == null ? defaultValue : Integer.parseInt(value.toString().trim());
    }

    public double getDouble(Object key, double defaultValue) {
        Object value = get(key);
        return value == null ? defaultValue : Double.parseDouble(value.toString().trim());
    }

    public float getFloat(Object key, float defaultValue) {
        Object value = get(key);
        return value == null ? defaultValue : Float.parseFloat(value.toString().trim());
    }

    public boolean getBoolean(Object key, boolean defaultValue) {
        Object value = get(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value.toString().trim());
    }

    /**
     * Puts the pairs of a settings text into the map: pairs are separated by ";", key and value
     * by the first "="; keys and values are trimmed, values are kept as text.
     */
    public void parse(String text) {
        if (text == null) {
            return;
        }
        for (String pair : text.split(";")) {
            int equals = pair.indexOf('=');
            if (equals <= 0) {
                continue;
            }
            String key = pair.substring(0, equals).trim();
            if (!key.isEmpty()) {
                put(key, pair.substring(equals + 1).trim());
            }
        }
    }

    /** The entries, in their order. */
    public Set<Map.Entry<Object, Object>> entries() {
        return entrySet();
    }

    /**
     * The value of a key as a type: the value itself when it has the type, text converted to
     * a number, a boolean or text; the default when the key is missing or the value does not
     * convert.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(Object key, Class<T> type, T defaultValue) {
        Object value = get(key);
        if (value == null) {
            return defaultValue;
        }
        if (type.isInstance(value)) {
            return (T) value;
        }
        String text = value.toString().trim();
        try {
            if (type == String.class) {
                return (T) text;
            }
            if (type == Integer.class) {
                return (T) Integer.valueOf(text);
            }
            if (type == Long.class) {
                return (T) Long.valueOf(text);
            }
            if (type == Double.class) {
                return (T) Double.valueOf(text);
            }
            if (type == Float.class) {
                return (T) Float.valueOf(text);
            }
            if (type == Boolean.class) {
                return (T) Boolean.valueOf(text);
            }
        } catch (NumberFormatException e) {
            return defaultValue;
        }
        return defaultValue;
    }

    private final Map<Object, Object> extras = new HashMap<>();

    /** Maps a key to a value and to a second value, which {@link #getExtra} gives. */
    public void putPair(Object key, Object value, Object extra) {
        put(key, value);
        extras.put(key, extra);
    }

    /** The second value a key was mapped to by {@link #putPair}, or null. */
    public Object getExtra(Object key) {
        return extras.get(key);
    }

    /** The key {@link #setMetadata(Attributes2)} keeps the metadata under. */
    public static final String METADATA = "metadata";

    /** Keeps the attributes a file gives an item. */
    public void setMetadata(Attributes2 metadata) {
        put(METADATA, metadata);
    }

    /** The value of a key as text, or the default when there is none. */
    public String get(Object key, String defaultValue) {
        Object value = get(key);
        return value == null ? defaultValue : value.toString();
    }

    /** The value of a key as a type (see {@link #get(Object, Class, Object)}), or null. */
    public <T> T get(Object key, Class<T> type) {
        return get(key, type, null);
    }

    /** The value of a key, or null. */
    public Object getValue(Object key) {
        return get(key);
    }

    /**
     * The value of a key as a list of texts (the toolbars' configured buttons): a collection's
     * items, or a text's lines; empty when the key is unset.
     */
    public List<String> getList(Object key) {
        Object value = get(key);
        List<String> list = new ArrayList<>();
        if (value instanceof Collection) {
            for (Object item : (Collection<?>) value) {
                list.add(String.valueOf(item));
            }
        } else if (value != null) {
            for (String line : value.toString().split("\\R")) {
                if (!line.isBlank()) {
                    list.add(line);
                }
            }
        }
        return list;
    }

    /** The key of the first entry (a snapshot's element), or null when there is none. */
    public Object getState() {
        return isEmpty() ? null : keySet().iterator().next();
    }

    /** The value of the first entry, or null when there is none. */
    public Object getValue() {
        return isEmpty() ? null : values().iterator().next();
    }
}
