package unnamed;

/**
 * A document's place in the project schedule: when its work starts and ends (milliseconds since
 * 1970; 0 for not set).
 */
public class Timeline {

    private long start;
    private long end;

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    /** Takes the start and end of another timeline. */
    public void copyFrom(Timeline other) {
        start = other.start;
        end = other.end;
    }
}
