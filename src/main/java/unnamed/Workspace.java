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

    private Document2 activeDocument;

    /** The document the user works in, or null. */
    public Document2 getActiveDocument() {
        return activeDocument;
    }

    public void setActiveDocument(Document2 activeDocument) {
        this.activeDocument = activeDocument;
    }
}
