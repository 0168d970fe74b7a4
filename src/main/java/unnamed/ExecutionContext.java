package unnamed;

import java.util.List;

/**
 * What a start knows when it chooses the project file: the project entries it can offer.
 */
public class ExecutionContext {

    private final List<ProjectEntry> entries;

    public ExecutionContext(List<ProjectEntry> entries) {
        this.entries = entries;
    }

    public List<ProjectEntry> getEntries() {
        return entries;
    }
}
