package unnamed;

/**
 * The user's workspace: the profile it works in.
 */
public class Workspace {

    private static final Workspace instance = new Workspace();

    public static Workspace getInstance() {
        return instance;
    }

    public Settings getProfile() {
        return Settings.getInstance();
    }
}
