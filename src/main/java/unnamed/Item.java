package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * An item of the project's tables and views: it has an id, a tag naming its kind, an angle and
 * named properties.
 */
public class Item {

    /** The names of the items listed in the settings ({@code item.names}), or null. */
    public static String[] names;

    /** The values given with those names. */
    public static String[] values;

    /** The name of an item that has none of its own. */
    public static String defaultName;

    private static final AtomicLong nextId = new AtomicLong(1);

    private final long id = nextId.getAndIncrement();
    private String tag;
    private double angle;
    private final Map<String, Object> properties = new HashMap<>();

    public long getId() {
        return id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /** The angle of the item, in radians. */
    public double getAngle() {
        return angle;
    }

    public void setAngle(double angle) {
        this.angle = angle;
    }

    /** The value of a property, or null. */
    public Object getProperty(String key) {
        return properties.get(key);
    }

    public void putProperty(String key, Object value) {
        properties.put(key, value);
    }

    /** The item's name. */
    public String name;

    /** The name of the item's parent, or null for an item at the top. */
    public String parentName;
}
