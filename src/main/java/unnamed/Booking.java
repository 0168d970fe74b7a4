package unnamed;

/**
 * A booking of a task of the 4D schedule: a time span (all day or from a start to an end, in ms)
 * with a description, made at the task's time.
 */
public class Booking {

    private final String id;
    private final String description;
    private final long created;
    private final boolean allDay;
    private final long start;
    private final long end;

    /**
     * @param id          the booking's number in its task
     * @param description what the booking is for
     * @param created     the task's time when it was booked (ms)
     * @param allDay      whether it takes whole days
     * @param start       its start (ms)
     * @param end         its end (ms)
     */
    public Booking(String id, String description, long created, boolean allDay, long start, long end) {
        this.id = id;
        this.description = description;
        this.created = created;
        this.allDay = allDay;
        this.start = start;
        this.end = end;
    }

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public long getCreated() {
        return created;
    }

    public boolean isAllDay() {
        return allDay;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    /** How long the booking lasts (ms; never negative). */
    public long getDuration() {
        return Math.max(0L, end - start);
    }
}
