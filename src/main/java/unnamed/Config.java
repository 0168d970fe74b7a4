package unnamed;

import java.io.IOException;
import java.nio.file.Path;
import java.util.Map;

import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Vector3d;
import geometry.TargetPoint;
import java.nio.file.Paths;
import org.jogamp.vecmath.Tuple3f;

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

    /** Makes a project's document context this configuration's. */
    public void setContext(Context3 context) {
        this.context = context;
    }

    /** The located items (scan stations) of the configuration's project: its model. */
    public Model getDocuments() {
        return Model.find(getContext().getOwner(), true);
    }

    /** Whether the frame has its own coordinate system (a transform from world coordinates). */
    public boolean hasCoordinateSystem() {
        return transform != null;
    }

    /** The frame's coordinate system (see {@link #getTransform(boolean)}). */
    public Matrix4d getCoordinateSystem(boolean local) {
        return getTransform(!local);
    }

    private Holder holder;

    /** The point holder of the frame's scan, or null. */
    public Holder getHolder() {
        return holder;
    }

    public void setHolder(Holder holder) {
        this.holder = holder;
    }

    /** The project's coordinate system as a profile: its offset and scale; null without one. */
    public Profile getProfile() {
        if (!hasCoordinateSystem()) {
            return null;
        }
        Matrix4d system = getCoordinateSystem(false);
        Vector3d offset = new Vector3d();
        system.get(offset);
        Settings2 properties = new Settings2();
        properties.put(Profile.OFFSET_X, offset.x);
        properties.put(Profile.OFFSET_Y, offset.y);
        properties.put(Profile.OFFSET_Z, offset.z);
        properties.put(Profile.SCALE, system.getScale());
        Path file = getProjectFile();
        return new Profile(file == null || file.getFileName() == null ? "Project" : file.getFileName().toString(), ProfileType.PRESET, properties);
    }

    /** A model point in this frame, as the view shows it: Y up when the settings say so. */
    public Point3d toViewPoint(double x, double y, double z, ViewSettings settings) {
        Point3d point = toPoint(new Point3d(x, y, z), false);
        if (settings != null && settings.isYUp()) {
            TargetPoint shown = Normalizer.toUiCoordinates(point.x, point.y, point.z);
            point.set(shown.x, shown.y, shown.z);
        }
        return point;
    }

    // ---- conversions between the configuration's coordinates and the world's

    /** A point in the world's coordinates ({@code toWorld}) or in the configuration's (else). */
    public Point3d convertPoint(Tuple3f point, boolean toWorld) {
        Point3d p = new Point3d(point.x, point.y, point.z);
        transform(p, toWorld);
        return p;
    }

    /** A direction in the world's coordinates ({@code toWorld}) or in the configuration's (else). */
    public Vector3d convertDirection(Tuple3f direction, boolean toWorld) {
        Vector3d v = new Vector3d(direction.x, direction.y, direction.z);
        if (transform != null) {
            Matrix4d m = new Matrix4d(transform);
            if (toWorld) {
                m.invert();
            }
            m.transform(v);
        }
        return v;
    }

    /** Moves a point in place into the world's coordinates ({@code toWorld}) or the configuration's. */
    public void transform(Point3d point, boolean toWorld) {
        if (transform != null) {
            Matrix4d m = new Matrix4d(transform);
            if (toWorld) {
                m.invert();
            }
            m.transform(point);
        }
    }

    /** The width of the exported views: the program's setting. */
    public int getSizeX() {
        return AppSettings.getSizeX();
    }

    /** The height of the exported views: the program's setting. */
    public int getSizeY() {
        return AppSettings.getSizeY();
    }

    /** The folder the user chose to publish to (option "publish.folder"), or null. */
    public Path getSelectedPath() {
        String folder = options.get("publish.folder");
        return folder == null ? null : Paths.get(folder);
    }

    /** The folder projects are published to by default: "published" in the user's home. */
    public Path getDefaultPath() {
        return Paths.get(System.getProperty("user.home"), "published");
    }

    /** The event bus of the project this configuration's documents belong to, or null without one. */
    public EventBus getEventBus() {
        Context3 context = getContext();
        return context != null && context.getOwner() != null ? context.getOwner().getEventBus() : null;
    }
}
