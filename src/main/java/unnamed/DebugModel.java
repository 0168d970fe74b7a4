package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The file dock's debugging model (with the licence's debug mode): the workspace's state as text.
 */
public class DebugModel {

    private final Workspace workspace;

    public DebugModel(Workspace workspace) {
        this.workspace = workspace;
    }

    /** The workspace's state, by name. */
    public Map<String, String> getState() {
        Map<String, String> state = new LinkedHashMap<>();
        state.put("activeDocument", String.valueOf(workspace.getActiveDocument()));
        state.put("currentProject", String.valueOf(workspace.getCurrentProject()));
        state.put("building", String.valueOf(workspace.isRunning()));
        state.put("workspaceFile", String.valueOf(workspace.getModel().getFile()));
        state.put("files", String.valueOf(workspace.getModel().getFiles().size()));
        return state;
    }
}
