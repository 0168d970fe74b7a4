package unnamed;

import java.util.Date;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Map;

/**
 * What the playback clock ({@link ClockTask}) tells its listeners: the clock's time and named data
 * (for instance the project and element an item that begins belongs to).
 */
public class ClockEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    private final Date time;
    private final Map<String, Object> data = new HashMap<>();

    public ClockEvent(ClockTask source, Date time) {
        super(source);
        this.time = time;
    }

    /** The clock's time when the event was made. */
    public Date getTime() {
        return time;
    }

    /** The data stored under a name, or null. */
    public Object get(String key) {
        return data.get(key);
    }

    /** Stores a piece of data under a name; returns this event. */
    public ClockEvent put(String key, Object value) {
        data.put(key, value);
        return this;
    }
}
