package unnamed;

/** The place an item was made from in its source's list of records: its index there. */
public class SourceEntry {

    private final int index;

    public SourceEntry(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
