package unnamed;

import java.nio.file.Path;
import geometry.TargetPoint;
import java.nio.file.Files;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Vector3d;

/**
 * The folder of the project the program has open, with the project's name.
 */
public class AppDirectory {

    private final String name;
    private final Path rootPath;
    private boolean open;

    /**
     * @param name
     *        the project's name.
     * @param rootPath
     *        the project's folder.
     */
    public AppDirectory(String name, Path rootPath) {
        this.name = name;
        this.rootPath = rootPath;
    }

    public String getName() {
        return name;
    }

    public Path getRootPath() {
        return rootPath;
    }

    /** Whether the project is open. */
    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    /** Checks again whether the project's folder is there: the project is open while it is. */
    public void refresh() {
        setOpen(rootPath != null && Files.isDirectory(rootPath));
    }

    /**
     * A vector of the views' coordinates (Y up) in the model's (Z up), or back.
     *
     * @param toModel true from the views' coordinates to the model's, false back
     */
    public Vector3d convert(Tuple3d vector, boolean toModel) {
        TargetPoint p = toModel ? Normalizer.toMachineCoordinates(vector.x, vector.y, vector.z)
                : Normalizer.toUiCoordinates(vector.x, vector.y, vector.z);
        return new Vector3d(p.x, p.y, p.z);
    }

    /**
     * The move between the model's coordinates and those shown to the user (which have their
     * origin elsewhere).
     *
     * @param project the project (null: the open one); only the open project has an origin
     * @param origin the origin of the model in the coordinates shown, or null for the open project's
     * @param toModel true from the coordinates shown to the model's, false back
     */
    public static Matrix4d getTransform(AppDirectory project, Point3d origin,
            boolean toModel) {
        Vector3d offset = new Vector3d(origin != null ? origin : Document3.getOrigin());
        if (toModel) {
            offset.negate();
        }
        Matrix4d transform = Transforms.identity();
        transform.setTranslation(offset);
        return transform;
    }

    /**
     * A point of the model in the coordinates shown to the user: moved by the open project's
     * origin, then into a profile's coordinates.
     *
     * @param project the project (null: the open one)
     * @param profile the profile the coordinates are shown in, or null for the project's
     */
    public static Point3d toDisplay(Point3d point, AppDirectory project,
            Profile profile) {
        Point3d result = new Point3d(point);
        getTransform(project, null, false).transform(result);
        if (profile != null) {
            Matrix4d fromProject = Transforms.invert(profile.getTransform());
            fromProject.transform(result);
        }
        return result;
    }

    /** A point shown to the user in the model's coordinates: the inverse of {@link #toDisplay}. */
    public static Point3d fromDisplay(Point3d point, Profile profile,
            AppDirectory project) {
        Point3d result = new Point3d(point);
        if (profile != null) {
            profile.getTransform().transform(result);
        }
        getTransform(project, null, true).transform(result);
        return result;
    }
}
