package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The named values a task works on (its frame), e.g. the item a task of a popup menu changes.
 */
public class TableFrame {

    private final Map<String, Object> values = new LinkedHashMap<>();

    /** Sets a value; gives the one it replaces, or null. */
    public Object put(String name, Object value) {
        return values.put(name, value);
    }

    /** A value, or null. */
    public Object get(String name) {
        return values.get(name);
    }
}
