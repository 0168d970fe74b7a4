package unnamed;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The stations (locators) of a project, found by key or by name; a POV view rebuilds its history
 * against it when the project's stations are reloaded.
 */
public class LocatorStore {

    private final Map<String, DataItem> byKey = new LinkedHashMap<>();
    private final Map<String, DataItem> byName = new LinkedHashMap<>();

    public LocatorStore(Collection<DataItem> locators) {
        for (DataItem locator : locators) {
            byKey.put(locator.getKey(), locator);
            byName.putIfAbsent(locator.getName(), locator);
        }
    }

    /** The station of a key, or null. */
    public DataItem findByKey(String key) {
        return byKey.get(key);
    }

    /** The first station of a name, or null. */
    public DataItem findByName(String name) {
        return byName.get(name);
    }
}
