package unnamed;

import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Vector3d;

/**
 * A step of the camera of a 3D view: sideways, up and down, forward and back, along the camera's
 * own axes, by the camera's speed.
 */
public enum MoveDirection {
    MOVE_LEFT(-1, 0, 0),
    MOVE_RIGHT(1, 0, 0),
    MOVE_UP(0, 1, 0),
    MOVE_DOWN(0, -1, 0),
    MOVE_FORWARD(0, 0, -1),
    MOVE_BACKWARD(0, 0, 1);

    private final int x;
    private final int y;
    private final int z;

    MoveDirection(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Moves the camera of a view one step this way (nothing when the camera is locked). */
    public void apply(AppContext view) {
        if (view.isCameraLocked()) {
            return;
        }
        RenderContext canvas = view.getCanvas();
        Matrix4d transform = canvas.getTransform();
        Vector3d step = new Vector3d(x, y, z);
        transform.transform(step);
        step.scale(view.camera == null ? 1.0 : view.camera.getSpeed());
        Vector3d translation = new Vector3d();
        transform.get(translation);
        translation.add(step);
        transform.setTranslation(translation);
        canvas.setViewTransform(transform, null, false);
        view.refreshView();
    }
}
