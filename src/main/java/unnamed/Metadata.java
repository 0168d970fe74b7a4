package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The metadata of an item or layer: named values, in the order they were put.
 */
public class Metadata {

    private final Map<String, Object> values = new LinkedHashMap<>();

    /** Sets the value of a key, replacing the one it had. */
    public void put(String key, Object value) {
        values.put(key, value);
    }

    /** The value of a key, or null. */
    public Object get(String key) {
        return values.get(key);
    }
}
