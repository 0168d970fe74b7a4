package unnamed;

import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3d;
import java.util.HashSet;
import java.util.Set;
import javax.swing.SwingUtilities;
import org.jogamp.java3d.Transform3D;
import org.jogamp.vecmath.Matrix4d;

/**
 * The camera of a 3D view: where it stands, where it looks, how fast it moves, whether it is held
 * in place; it moves the view of its canvas.
 */
public class CameraRig {

    private final RenderContext canvas;
    private boolean locked;
    private boolean held;
    private boolean walking;
    private float speed = 1.0f;
    private double friction;
    private final Set<String> modes = new HashSet<>();

    public CameraRig(RenderContext canvas) {
        this.canvas = canvas;
    }

    public boolean isLocked() {
        return locked;
    }

    /** Holds the camera where it is (the view's navigation does not move it). */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /** Holds the camera for the time of a move of the program. */
    public void setHeld(boolean held) {
        this.held = held;
    }

    /** Whether the camera walks (stays at eye height over the floor). */
    public void setWalking(boolean walking) {
        this.walking = walking;
    }

    public boolean isWalking() {
        return walking;
    }

    /** Whether a named mode (a check the GPU makes of the scene) is on for the camera. */
    public boolean checkMode(String mode) {
        return modes.contains(mode);
    }

    /** The camera's speed, in metres per step. */
    public double getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /** How far the camera glides on after a move, in metres. */
    public double getFriction() {
        return friction;
    }

    /**
     * Gives the camera's direction, eye and up vector; each may be null.
     *
     * @param project the project whose coordinates are wanted, or null
     */
    public void getPose(Vector3d direction, Point3d eye, Vector3d up, Project2 project) {
        canvas.getCameraVectors(direction, eye, up);
    }

    /** Moves the eye to a point, keeping the direction. */
    public void setPosition(double x, double y, double z, Project2 project) {
        Vector3d direction = new Vector3d();
        canvas.getCameraVectors(direction, null, null);
        Point3d eye = new Point3d(x, y, z);
        Point3d target = new Point3d(eye);
        target.add(direction);
        canvas.setView(eye, project, target, project, false, true);
    }

    /** Turns the camera to a heading (radians around the vertical, 0 looking along -Z), level. */
    public void setHeading(double heading) {
        Point3d eye = new Point3d();
        canvas.getCameraVectors(null, eye, null);
        Point3d target = new Point3d(eye.x - Math.sin(heading), eye.y, eye.z - Math.cos(heading));
        canvas.setView(eye, null, target, null, false, true);
    }

    // ---- the camera as the main frame's 3D view (ViewPanel) keeps and restores it

    /** The camera's placement on the canvas (eye to world), as a Java3D transform. */
    public Transform3D getTransform() {
        return new Transform3D(canvas.getTransform());
    }

    /** Places the camera (eye to world) in a station's frame (null: the world). */
    public void setTransform(Matrix4d transform, StationGraphNode frame, boolean animate) {
        canvas.setTransform(transform, frame, animate);
    }

    /** The point the camera turns around. */
    public Point3d getSelection(Project2 project) {
        return canvas.getTargetPoint(null);
    }

    /** Sets the point the camera turns around. */
    public void setSelection(Point3d point, Project2 project) {
        canvas.setTarget(point, project);
    }

    /** How much the view is enlarged. */
    public float getScale() {
        return canvas.getScaleFactor();
    }

    public void setScale(float scale) {
        canvas.setScale(scale);
    }

    /** Lets the view's navigation move the camera again. */
    public void attach() {
        setLocked(false);
    }

    /** Holds the camera: the view's navigation no longer moves it (its view is going away). */
    public void detach() {
        setLocked(true);
    }

    /**
     * Runs work once the camera's current move is done: on the event thread after the events
     * queued now, else on a thread of its own.
     */
    public void runLater(boolean onEventThread, Runnable work) {
        if (onEventThread) {
            SwingUtilities.invokeLater(work);
        } else {
            new Thread(work, "camera").start();
        }
    }
}
