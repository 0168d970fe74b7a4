package unnamed;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3d;

/**
 * The time slider of {@link TransformFrame} (seconds from the node's start): it moves the frame's
 * element to where the node's animation (its cluster of samples) has it at that time.
 */
public class TimeChangeListener implements ChangeListener {

    private final TransformFrame frame;
    private final long startMillis;

    public TimeChangeListener(TransformFrame frame, long startMillis) {
        this.frame = frame;
        this.startMillis = startMillis;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        Cluster animation = frame.node.getAnimation();
        if (animation == null || frame.sceneObject == null) {
            return;
        }
        long time = startMillis + ((JSlider) e.getSource()).getValue() * 1000L;
        Point3d at = positionAt(animation, time - startMillis);
        Matrix4d transform = new Matrix4d();
        transform.setIdentity();
        transform.setTranslation(new Vector3d(at));
        frame.sceneObject.applyTransform(transform, frame.node.getProperties(), true, true, true, true);
    }

    /**
     * Where a cluster's samples have got to after a time (ms): each sample is reached after its
     * duration, from the one before (from the first sample's position at the start); in between,
     * the position is interpolated.
     */
    static Point3d positionAt(Cluster cluster, long elapsed) {
        Point3d position = new Point3d();
        if (cluster.getSamples().isEmpty()) {
            return position;
        }
        position.set(cluster.getSamples().get(0).getPosition());
        long time = 0;
        for (Sample sample : cluster.getSamples()) {
            Point3d target = new Point3d(sample.getPosition());
            long duration = sample.getDuration();
            if (elapsed < time + duration) {
                double t = (double) (elapsed - time) / duration;
                position.interpolate(target, t);
                return position;
            }
            time += duration;
            position.set(target);
        }
        return position;
    }
}
