package unnamed;

import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Vector3d;

/**
 * A coordinate-system profile that model files are imported in or exported to: a name and the
 * properties that place the model (its offset {@code offset.x/y/z} and its {@code scale}), as the
 * import dialogs list them in their combo boxes.
 */
public class Profile {

    /** The property keys of a profile's placement. */
    public static final String OFFSET_X = "offset.x", OFFSET_Y = "offset.y", OFFSET_Z = "offset.z", SCALE = "scale";

    private final String name;
    private final ProfileType type;
    private final Settings2 properties;

    /**
     * @param name the profile's name
     * @param type where it comes from
     * @param properties its placement properties, or null for none (no offset, scale 1)
     */
    public Profile(String name, ProfileType type, Settings2 properties) {
        this.name = name == null ? "" : name;
        this.type = type;
        this.properties = properties == null ? new Settings2() : properties;
    }

    public String getName() {
        return name;
    }

    public ProfileType getType() {
        return type;
    }

    /** The placement properties (changing them changes the profile). */
    public Settings2 getProperties() {
        return properties;
    }

    /** The transform from the profile's coordinates into the project's: its scale, then its offset. */
    public Matrix4d getTransform() {
        return toTransform(properties);
    }

    /** The transform the placement properties of a profile or project give: scale, then offset; the identity for null. */
    public static Matrix4d toTransform(Settings2 properties) {
        Matrix4d m = new Matrix4d();
        m.setIdentity();
        if (properties != null) {
            m.setScale(properties.getDouble(SCALE, 1.0));
            m.setTranslation(new Vector3d(properties.getDouble(OFFSET_X, 0.0),
                    properties.getDouble(OFFSET_Y, 0.0), properties.getDouble(OFFSET_Z, 0.0)));
        }
        return m;
    }

    /** Whether another profile is this one: same name and origin. */
    public boolean matches(Profile other) {
        return other != null && name.equals(other.name) && type == other.type;
    }

    @Override
    public String toString() {
        return name;
    }

    /** The application whose profile in force this profile is compared with: the running one. */
    public Application getOwner() {
        return Application.getInstance();
    }
}
