package unnamed;

import java.util.EventListener;

/**
 * A table or view that a {@link FilterPanel} filters: it gets the condition tree of each new search
 * and the end of the filtering.
 */
public interface FilterListener extends EventListener {

    /** The search changed: the event's {@code filter} property holds its {@link ConditionNode2} tree, or null. */
    void onFilterChanged(FilterEvent event);

    /** The search was cleared. */
    void onFilterCleared(FilterEvent event);
}
