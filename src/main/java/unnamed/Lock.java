package unnamed;

import java.util.Calendar;

/**
 * A lock of a schedule node: a link to another item ({@link ItemEditorPanel}) — its number, title,
 * the item it holds, through which option (null: all), the task's time when it was made and the
 * span it holds for — and whether it holds: locked, the node also keeps its place when its parent
 * is moved in {@link TransformFrame} (the frame asks before moving it).
 */
public class Lock {

    private final String id;
    private String title;
    private final ItemNode owner;
    private final Calendar calendar = Calendar.getInstance();
    private final long startTime;
    private final long endTime;
    private Option option;
    private boolean locked;

    /** A lock of no item (a node's own place lock). */
    public Lock(boolean locked) {
        this("0", null, null, Calendar.getInstance(), 0L, 0L);
        this.locked = locked;
    }

    public Lock(String id, String title, ItemNode owner, Calendar calendar, long startTime, long endTime) {
        this.id = id;
        this.title = title;
        this.owner = owner;
        this.calendar.setTimeInMillis(calendar.getTimeInMillis());
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The item the lock links to, or null. */
    public ItemNode getOwner() {
        return owner;
    }

    /** The task's time when the lock was made. */
    public Calendar getCalendar() {
        return calendar;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    /** The option of the item the lock links through, or null for all of them. */
    public Option getOption() {
        return option;
    }

    public void setOption(Option option) {
        this.option = option;
    }
}
