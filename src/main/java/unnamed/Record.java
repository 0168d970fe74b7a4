package unnamed;

import org.jogamp.vecmath.Matrix4d;

/**
 * A record of a task of the 4D schedule ({@link ReportPanel}): a booking with a title and the
 * placement (a transform) the task's item has during it.
 */
public class Record extends Booking {

    private final Matrix4d matrix;

    /**
     * @param id      the record's number in its task
     * @param title   its title
     * @param matrix  the item's placement during the record
     * @param created the task's time when it was recorded (ms)
     * @param allDay  whether it takes whole days
     * @param start   its start (ms)
     * @param end     its end (ms)
     */
    public Record(String id, String title, Matrix4d matrix, long created, boolean allDay, long start, long end) {
        super(id, title, created, allDay, start, end);
        this.matrix = matrix == null ? null : new Matrix4d(matrix);
    }

    public String getTitle() {
        return getDescription();
    }

    public Matrix4d getMatrix() {
        return matrix;
    }

    public long getStartMillis() {
        return getStart();
    }

    public long getEndMillis() {
        return getEnd();
    }
}
