package unnamed;

/**
 * The coordinate-system profile in force for the application: the one last applied from the profile
 * browser ({@link ItemBrowserDialog}) or chosen in a profile combo ({@link TripleTogglePanel}).
 */
public class ProfileSelection {

    private Profile current;

    /**
     * The preset in force: the current profile when it is a preset, else the preset a custom profile
     * was made from, else the first preset the application lists.
     */
    public PresetProfile getCurrent() {
        Profile profile = current;
        while (profile instanceof CustomProfile) {
            profile = ((CustomProfile) profile).getParent();
        }
        if (profile instanceof PresetProfile) {
            return (PresetProfile) profile;
        }
        for (Profile p : Application.listProfiles(false)) {
            if (p instanceof PresetProfile) {
                return (PresetProfile) p;
            }
        }
        return null;
    }

    /** The profile in force (a preset or a custom profile), or null before one is chosen. */
    public Profile getProfile() {
        return current;
    }

    public void setCurrent(Profile profile) {
        current = profile;
    }
}
