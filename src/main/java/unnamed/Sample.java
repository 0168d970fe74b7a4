package unnamed;

import org.jogamp.vecmath.Point3f;
import java.util.List;

/**
 * One sample of a cluster: a position, an angle about an axis (the mode), a duration in
 * milliseconds and a note.
 */
public class Sample {

    private int id;
    private final Cluster cluster;
    private final Point3f position;
    private final float angle;
    private final String mode;
    private long duration;
    private final String note;

    /**
     * @param angle the angle, in radians
     * @param mode the axis the angle turns about
     * @param duration how long the sample lasts, in milliseconds
     */
    public Sample(int id, Cluster cluster, float x, float y, float z, float angle, String mode, long duration,
            String note) {
        this.id = id;
        this.cluster = cluster;
        this.position = new Point3f(x, y, z);
        this.angle = angle;
        this.mode = mode;
        this.duration = duration;
        this.note = note;
    }

    public int getId() {
        return id;
    }

    /** Sets the sample's number (its row). */
    public void setIndex(int index) {
        this.id = index;
    }

    public Cluster getCluster() {
        return cluster;
    }

    public Point3f getPosition() {
        return position;
    }

    /** The angle, in radians. */
    public float getAngle() {
        return angle;
    }

    public String getMode() {
        return mode;
    }

    /** The duration, in milliseconds. */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getNote() {
        return note;
    }

    /** The samples a refinement step took around this one ({@link Refiner#step}), or null. */
    private List<Constraint> constraints;

    public List<Constraint> getConstraints() {
        return constraints;
    }

    public void setConstraints(List<Constraint> constraints) {
        this.constraints = constraints;
    }
}
