package unnamed;

import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3d;

/**
 * A node of the station graph: a frame placed in the world (a station where images were taken,
 * or the root frame of the project), holding the scene model of what is seen from it; the groups
 * of images placed in it go into the documents of the session's project.
 */
public class StationGraphNode {

    private final Matrix4d transform = new Matrix4d();
    private Context3 documents;

    /** The root frame: the world itself. */
    public StationGraphNode() {
        transform.setIdentity();
    }

    /** @param transform the frame's pose in the world (local to world) */
    public StationGraphNode(Matrix4d transform) {
        this.transform.set(transform);
    }

    /** The scene model seen from this node: the active project's, or null without a project. */
    public SceneModel getSceneModel() {
        Project2 project = AppContext3.getInstance().getActiveProject();
        return project == null ? null : project.getSceneModel();
    }

    /** Where the groups of images placed in this frame are inserted: the active project's documents, else the node's own. */
    public Context3 getGroupManager() {
        Project2 project = AppContext3.getInstance().getActiveProject();
        if (project != null) {
            return project.getContext();
        }
        if (documents == null) {
            documents = new Context3();
        }
        return documents;
    }

    /** A direction given in this frame, turned into the world (a new vector). */
    public Vector3d rotate(Vector3d direction) {
        Vector3d turned = new Vector3d(direction);
        transform.transform(turned);
        return turned;
    }

    /** A world point in this frame's coordinates. */
    public Point3d toLocal(Point3d point) {
        Point3d local = new Point3d(point);
        inverse().transform(local);
        return local;
    }

    /** A world direction in this frame's coordinates. */
    public Vector3d toLocal(Vector3d direction) {
        Vector3d local = new Vector3d(direction);
        inverse().transform(local);
        return local;
    }

    /** The inverse of the frame's transform: from the world into this frame. */
    private Matrix4d inverse() {
        Matrix4d inverse = new Matrix4d(transform);
        inverse.invert();
        return inverse;
    }

    /** A point of this frame in world coordinates. */
    public Point3d toGlobal(Point3d point) {
        Point3d world = new Point3d(point);
        transform.transform(world);
        return world;
    }

    /** The frame's pose in the world (a copy). */
    public Matrix4d getTransform() {
        return new Matrix4d(transform);
    }

    /** The frame's up direction in the world (its Y axis). */
    public Vector3d getUpVector() {
        return rotate(new Vector3d(0, 1, 0));
    }
}
