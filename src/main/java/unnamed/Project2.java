package unnamed;

import java.nio.file.Path;
import java.util.Locale;

import geom.Host;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Vector3d;
import geometry.TargetPoint;

/**
 * A project the program works on: a {@link Project} with a name, known to the profile by a suffix
 * made from that name, and loaded or not.
 */
public class Project2 extends Project {

    private boolean loaded;
    private Matrix4d localTransform;

    /**
     * @param name
     *        the project's name.
     * @param path
     *        the project's folder.
     */
    public Project2(String name, Path path) {
        super(path);
        setName(name == null ? "" : name);
        markClean();
    }

    /**
     * Returns the suffix by which the profile's files name this project: its name made fit for a
     * file name.
     *
     * @param upperCase
     *        whether the suffix is given in upper case.
     *
     * @return the suffix.
     */
    public String getSuffix(boolean upperCase) {
        String suffix = Settings.normalize(getName());
        return upperCase ? suffix.toUpperCase(Locale.ROOT) : suffix;
    }

    /** Whether the project's content is loaded. */
    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    /**
     * Sets the transform from world coordinates into the project's own coordinates; null when the
     * project uses world coordinates.
     */
    public void setLocalTransform(Matrix4d localTransform) {
        this.localTransform = localTransform == null ? null : new Matrix4d(localTransform);
    }

    /** Whether the project has coordinates of its own (a local transform). */
    public boolean isEnabled() {
        return localTransform != null;
    }

    /**
     * A world point in the project's coordinates.
     *
     * @return a new point; null for a null point; a copy when the project has no local transform
     */
    public static Point3d project(Point3d point, Project2 project) {
        if (point == null) {
            return null;
        }
        Point3d result = new Point3d(point);
        if (project != null && project.localTransform != null) {
            project.localTransform.transform(result);
        }
        return result;
    }

    /**
     * A world direction in the project's coordinates, of unit length when the transform scales.
     *
     * @return a new vector; null for a null vector; a copy when the project has no local transform
     */
    public static Vector3d project(Vector3d vector, Project2 project) {
        if (vector == null) {
            return null;
        }
        Vector3d result = new Vector3d(vector);
        if (project != null && project.localTransform != null) {
            project.localTransform.transform(result);
            if (result.lengthSquared() > 0.0) {
                result.normalize();
            }
        }
        return result;
    }

    /**
     * Coordinates in a configuration's coordinates: a {@link Vector3d} as a direction, any other
     * tuple as a point (see {@link Config#toPoint}, {@link Config#toVector}).
     *
     * @return the coordinates; null for null; a copy when there is no configuration
     */
    public static Host transform(Tuple3d tuple, Config config) {
        if (tuple == null) {
            return null;
        }
        if (config == null) {
            return new Host(tuple);
        }
        return new Host(tuple instanceof Vector3d ? config.toVector(tuple, true) : config.toPoint(tuple, true));
    }

    @Override
    public String toString() {
        return getName();
    }

    private Inserter inserter;

    /** What inserts handles into the project's clips, or null when they are added to their documents. */
    public Inserter getInserter() {
        return inserter;
    }

    public void setInserter(Inserter inserter) {
        this.inserter = inserter;
    }

    /**
     * The transform from world coordinates into the project's own coordinates.
     *
     * @param inverse true for the transform back from the project's coordinates into world ones
     * @return a new matrix; identity when the project has no local transform
     */
    public Matrix4d getTransform(boolean inverse) {
        Matrix4d m = new Matrix4d();
        if (localTransform == null) {
            m.setIdentity();
        } else if (inverse) {
            m.invert(localTransform);
        } else {
            m.set(localTransform);
        }
        return m;
    }

    private ProjectOwner owner = new ProjectOwner(0);

    /** Who the project belongs to; its code is the one the project's documents are stored under. */
    public ProjectOwner getOwner() {
        return owner;
    }

    public void setOwner(ProjectOwner owner) {
        this.owner = owner;
    }

    /** The project's id: its name. */
    public String getId() {
        return getName();
    }

    // ---- the documents of the project, as the views' navigation menu reaches them

    private Document2 documents;

    /** The root document of the project, the one its documents hang below (an empty one named after the project at first). */
    public Document2 getDocuments() {
        if (documents == null) {
            documents = new Document2();
            documents.setName(getName());
        }
        return documents;
    }

    /** A world point in a frame's coordinates (a copy when the frame is null). */
    public static Point3d toLocal(Point3d point, Config config) {
        return config == null ? new Point3d(point) : config.toPoint(point, true);
    }

    /** A point of a frame's coordinates in world coordinates (a copy when the frame is null). */
    public static Point3d toWorld(Point3d point, Config config) {
        Point3d p = new Point3d(point);
        if (config != null) {
            Matrix4d back = config.getTransform(true);
            back.invert();
            back.transform(p);
        }
        return p;
    }

    private Context3 context;
    private EventBus eventBus;

    /** The project's documents context (made on first use). */
    public Context3 getContext() {
        if (context == null) {
            context = new Context3(this);
        }
        return context;
    }

    /** The bus the project's change events go through (made on first use). */
    public EventBus getEventBus() {
        if (eventBus == null) {
            eventBus = new EventBus();
        }
        return eventBus;
    }

    private Settings2 placement;

    /** The project's placement properties (offset, scale: see {@link Profile}); null when it has none and create is false. */
    public Settings2 getProperties(boolean create) {
        if (placement == null && create) {
            placement = new Settings2();
        }
        return placement;
    }

    /**
     * Scale factors typed along the view's axes, along the model's: swapped like the axes when
     * the view shows Y up.
     */
    public static TargetPoint convert(TargetPoint values, ViewSettings settings, Config config) {
        if (settings != null && settings.isYUp()) {
            return Normalizer.toMachineCoordinates(values.x, values.y, values.z);
        }
        return new TargetPoint(values.x, values.y, values.z);
    }

    // ---- coordinates of a station's frame, and the scene model of the project

    /** A world point in a station's frame (a copy when there is none). */
    public static Point3d toLocal(Point3d point, StationGraphNode station) {
        return station == null ? new Point3d(point) : station.toLocal(point);
    }

    /** A world direction in a station's frame (a copy when there is none). */
    public static Vector3d toLocal(Vector3d direction, StationGraphNode station) {
        return station == null ? new Vector3d(direction) : station.toLocal(direction);
    }

    /** A point of a station's frame in world coordinates (a copy when there is none). */
    public static Point3d toWorld(Point3d point, StationGraphNode station) {
        return station == null ? new Point3d(point) : station.toGlobal(point);
    }

    private SceneModel sceneModel;

    /** The project's scene model, named after the project. */
    public SceneModel getSceneModel() {
        if (sceneModel == null) {
            sceneModel = new SceneModel(getName());
        }
        return sceneModel;
    }

    /* The project's coordinates as the schedule's editors (TransformEditor) use them. */

    /**
     * The transform between world and a project's coordinates.
     *
     * @param toProject true for the transform from world coordinates into the project's, false for the one back
     * @return a new matrix; identity for no project or a project without a local transform
     */
    public static Matrix4d toMatrix(Project2 project, boolean toProject) {
        if (project == null) {
            Matrix4d m = new Matrix4d();
            m.setIdentity();
            return m;
        }
        return project.getTransform(!toProject);
    }

    /**
     * A world point, or a world direction, in the project's coordinates.
     *
     * @param isPoint true for a point (moved and turned), false for a direction (only turned)
     */
    public Point3d toLocal(Point3d point, boolean isPoint) {
        Point3d result = new Point3d(point);
        Matrix4d m = getTransform(false);
        if (isPoint) {
            m.transform(result);
        } else {
            Vector3d v = new Vector3d(result);
            m.transform(v);
            result.set(v);
        }
        return result;
    }

    /**
     * A point, or a direction, of the project's coordinates in world coordinates.
     *
     * @param isPoint true for a point (moved and turned), false for a direction (only turned)
     */
    public Point3d toWorld(double x, double y, double z, boolean isPoint) {
        Matrix4d m = getTransform(true);
        if (isPoint) {
            Point3d p = new Point3d(x, y, z);
            m.transform(p);
            return p;
        }
        Vector3d v = new Vector3d(x, y, z);
        m.transform(v);
        return new Point3d(v);
    }

    /** The root of what the project shows: its scene model. */
    public SceneModel getRoot() {
        return getSceneModel();
    }

    /** A world point in the project's coordinates ({@link #toLocal(Point3d, boolean)}). */
    public Point3d toPoint(double x, double y, double z, boolean isPoint) {
        return toLocal(new Point3d(x, y, z), isPoint);
    }
}
