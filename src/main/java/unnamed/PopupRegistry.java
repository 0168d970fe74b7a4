package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The popup menu entries the views offer: project nodes whose actions a click can start.
 */
public class PopupRegistry {

    private final List<ProjectNode> entries = new ArrayList<>();

    /** The entries; the list is the registry's own. */
    public List<ProjectNode> getEntries() {
        return entries;
    }
}
