package unnamed;

import java.util.Calendar;

/**
 * Flag type left by the obfuscator.
 */
public class Entry {

    public static void register(Entry[] entries) {
    }

    /* A timed entry of the 4D schedule (a folder's entry, edited in EntryEditorFrame). */

    private String title;
    private final Calendar startTime = Calendar.getInstance();
    private final Calendar endTime = Calendar.getInstance();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** When the entry starts (changed in place). */
    public Calendar getStartTime() {
        return startTime;
    }

    /** When the entry ends (changed in place). */
    public Calendar getEndTime() {
        return endTime;
    }
}
