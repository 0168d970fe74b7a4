package unnamed;

import java.io.IOException;
import java.nio.file.Path;
import java.util.Map;

import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Vector3d;

/**
 * The configuration a start opens: its options and the project file chosen for it.
 */
public class Config {

    private final Map<String, String> options;
    private final Path projectFile;
    private Matrix4d transform;

    public Config(Map<String, String> options, Path projectFile) {
        this.options = options;
        this.projectFile = projectFile;
    }

    public Map<String, String> getOptions() {
        return options;
    }

    /** The project file to open, or null for none. */
    public Path getProjectFile() {
        return projectFile;
    }

    /**
     * Loads the file of a configuration item: a project entry when the file states that type.
     *
     * @return the item, or null when the file holds no item of the type
     */
    public static <T> T load(Path path, Class<T> type, String itemType) {
        try {
            Object loaded = EntryKey.KEY_TYPE.equals(itemType) ? EntryKey.read(path) : null;
            return type.isInstance(loaded) ? type.cast(loaded) : null;
        } catch (IOException e) {
            Log.logger.debug(e.getMessage());
            return null;
        }
    }

    /**
     * Sets the transform from world coordinates into the configuration's own coordinates; null
     * when the configuration uses world coordinates.
     */
    public void setTransform(Matrix4d transform) {
        this.transform = transform == null ? null : new Matrix4d(transform);
    }

    /**
     * A point in the configuration's coordinates.
     *
     * @param point the point, in world coordinates
     * @param local whether to take it into the configuration's coordinates; if not, a copy as given
     * @return a new point
     */
    public Point3d toPoint(Tuple3d point, boolean local) {
        Point3d result = new Point3d(point);
        if (local && transform != null) {
            transform.transform(result);
        }
        return result;
    }

    /**
     * A direction in the configuration's coordinates (the transform's translation does not apply).
     *
     * @param vector the direction, in world coordinates
     * @param local whether to take it into the configuration's coordinates; if not, a copy as given
     * @return a new vector
     */
    public Vector3d toVector(Tuple3d vector, boolean local) {
        Vector3d result = new Vector3d(vector);
        if (local && transform != null) {
            transform.transform(result);
        }
        return result;
    }

    private static final int[] flags = new int[0];

    /** Flag holder read by the checks: a check stops at its first finding while it holds flags. */
    public static int[] getFlags() {
        return flags;
    }

    /**
     * The transform from world coordinates into the configuration's own coordinates.
     *
     * @param local whether the configuration's transform is asked for; if not, the identity
     * @return a new matrix: the identity when the configuration uses world coordinates
     */
    public Matrix4d getTransform(boolean local) {
        Matrix4d result = new Matrix4d();
        if (local && transform != null) {
            result.set(transform);
        } else {
            result.setIdentity();
        }
        return result;
    }

    private HandleImporter importer;

    /** What imports the handles loaded in this configuration, or null when they are added to their documents. */
    public HandleImporter getImporter() {
        return importer;
    }

    public void setImporter(HandleImporter importer) {
        this.importer = importer;
    }

    /** The workspace the configuration's documents are open in. */
    public Workspace getWorkspace() {
        return Workspace.getInstance();
    }

    /** What puts documents and handles into this configuration's clips. */
    public DocumentManager getDocumentManager() {
        return new DocumentManager(this);
    }

    private Context3 context;

    /** The document context of the configuration's project (made on first use). */
    public Context3 getContext() {
        if (context == null) {
            Path file = projectFile != null ? projectFile.getFileName() : null;
            context = new Context3(new Project2(file != null ? file.toString() : "", projectFile));
        }
        return context;
    }

    /** The located items (scan stations) of the configuration's project: its model. */
    public Model getDocuments() {
        return Model.find(getContext().getOwner(), true);
    }
}
