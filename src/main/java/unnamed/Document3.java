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
}
