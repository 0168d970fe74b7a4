package unnamed;

import java.nio.file.Path;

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

    /** (i12) Checks again whether the project's folder is there: the project is open while it is. */
    public void refresh() {
        setOpen(rootPath != null && java.nio.file.Files.isDirectory(rootPath));
    }

    /**
     * (p14) A vector of the views' coordinates (Y up) in the model's (Z up), or back.
     *
     * @param toModel true from the views' coordinates to the model's, false back
     */
    public org.jogamp.vecmath.Vector3d convert(org.jogamp.vecmath.Tuple3d vector, boolean toModel) {
        geometry.TargetPoint p = toModel ? Normalizer.toMachineCoordinates(vector.x, vector.y, vector.z)
                : Normalizer.toUiCoordinates(vector.x, vector.y, vector.z);
        return new org.jogamp.vecmath.Vector3d(p.x, p.y, p.z);
    }
}
