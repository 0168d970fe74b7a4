package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of the schedule model: it holds the schedule's timed entries ({@link Entry}); a folder
 * that holds one is of kind {@link #KIND_ENTRY} and its payload is that entry.
 */
public class Folder {

    /** A folder with no entry. */
    public static final int KIND_EMPTY = 0;
    /** A folder holding an entry. */
    public static final int KIND_ENTRY = 1;

    private final List<Entry> entries = new ArrayList<>();

    /** {@link #KIND_ENTRY} when the folder holds an entry, else {@link #KIND_EMPTY}. */
    public int getKind() {
        return entries.isEmpty() ? KIND_EMPTY : KIND_ENTRY;
    }

    /** The folder's (first) entry, or null. */
    public Object getPayload() {
        return entries.isEmpty() ? null : entries.get(0);
    }

    /** Adds an entry to the folder (once). */
    public void addEntry(Entry entry) {
        if (!entries.contains(entry)) {
            entries.add(entry);
        }
    }

    public List<Entry> getEntries() {
        return entries;
    }

    /* (p14) The schedule items ({@link Listener}) of the folder. */

    private final List<Listener> items = new ArrayList<>();

    /** The folder's schedule items; the list is the folder's own (p14). */
    public List<Listener> getItems() {
        return items;
    }

    /** The folder's item of a number, or null (p14). */
    public Listener findListener(String number) {
        for (Listener item : items) {
            if (number.equals(item.getNumber())) {
                return item;
            }
        }
        return null;
    }
}
