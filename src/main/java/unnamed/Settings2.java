package unnamed;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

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
}
