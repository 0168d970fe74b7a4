package unnamed;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The entry tables the program's windows show, kept (weakly) so they can be reached while open.
 */
public class TableRegistry {

    private final Map<Object, Boolean> tables = Collections.synchronizedMap(new WeakHashMap<>());

    public void register(Object table) {
        tables.put(table, Boolean.TRUE);
    }
}
