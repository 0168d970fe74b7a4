package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * An edit in a sequence editor ({@link SequenceCameraEditor}) told to its {@link EditListener}s:
 * named values, e.g. the camera's new position under {@link #ORIGIN}.
 */
public class EditEvent {

    /** The key of a moved position (the camera's): its listeners move what they place relative to it. */
    public static final String ORIGIN = "origin";
    /** The key of the sequence's chosen items. */
    public static final String SEQUENCE = "sequence";

    private final Map<String, Object> values = new HashMap<>();

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public Object get(String key) {
        return values.get(key);
    }

    public boolean has(String key) {
        return values.containsKey(key);
    }
}
