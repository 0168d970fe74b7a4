package unnamed;

/**
 * Flag type left by the obfuscator.
 */
public class Entry {

    public static void register(Entry[] entries) {
    }

    /* A timed entry of the 4D schedule (a folder's entry, edited in EntryEditorFrame; i14b). */

    private String title;
    private final java.util.Calendar startTime = java.util.Calendar.getInstance();
    private final java.util.Calendar endTime = java.util.Calendar.getInstance();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** When the entry starts (changed in place). */
    public java.util.Calendar getStartTime() {
        return startTime;
    }

    /** When the entry ends (changed in place). */
    public java.util.Calendar getEndTime() {
        return endTime;
    }
}
