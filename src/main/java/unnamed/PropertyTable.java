package unnamed;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Named property values of a model element, in the order they were read.
 */
public class PropertyTable {

    private final Map<String, Object> values = new LinkedHashMap<>();

    public void put(String name, Object value) {
        values.put(name, value);
    }

    public Object get(String name) {
        return values.get(name);
    }

    public Collection<Map.Entry<String, Object>> entries() {
        return values.entrySet();
    }

    public int size() {
        return values.size();
    }
}
