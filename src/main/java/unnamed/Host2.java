package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of items shown together (one table of the items window).
 */
public class Host2 {

    private final List<Item> nodes = new ArrayList<>();

    /** The items of the group, in their order; the list can be changed. */
    public List<Item> getNodes() {
        return nodes;
    }
}
