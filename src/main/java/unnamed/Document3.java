package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A project document: the tree of {@link ProjectNode}s naming the project's model files, and the
 * hooks told when one of its nodes is configured.
 */
public class Document3 {

    private final List<ConfigureHook> hooks = new ArrayList<>();

    /** The hooks told when a node is configured; the list is the document's own. */
    public List<ConfigureHook> getHooks() {
        return hooks;
    }

    private static final Document3 instance = new Document3();

    /** (p14) The program's project document. */
    public static Document3 getInstance() {
        return instance;
    }

    /** (p14) The document's folder: the session's project folder, else the working folder. */
    public AppDirectory getDirectory() {
        AppDirectory directory = AppContext3.getInstance().getProject();
        return directory != null ? directory : new AppDirectory("", java.nio.file.Paths.get("").toAbsolutePath());
    }
}
