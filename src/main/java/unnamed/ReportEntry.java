package unnamed;

/**
 * One entry of a {@link Report}: a named thing at an index (a row, a line) of a category, resolved or not.
 */
public class ReportEntry {

    private final Category category;
    private final String name;
    private final int index;
    private final boolean resolved;

    public ReportEntry(Category category, String name, int index, boolean resolved) {
        this.category = category;
        this.name = name;
        this.index = index;
        this.resolved = resolved;
    }

    public Category getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public Integer getIndex() {
        return index;
    }

    public boolean isResolved() {
        return resolved;
    }
}
