package unnamed;

/**
 * A coordinate-system profile that comes with the program or the project (not made by the user): it
 * can be applied or copied, not deleted.
 */
public class PresetProfile extends Profile {

    public PresetProfile(String name, Settings2 properties) {
        super(name, ProfileType.PRESET, properties);
    }
}
