package unnamed;

import java.util.List;

/** The tool layout panel's tool: the gizmo selects only (no transform mode). */
public class FirstModeItem extends ToolItem {

    public FirstModeItem(int size, List<ButtonFactory> list) {
        super("mode.select", size, list, () -> gizmo().mode = TransformMode.DEFAULT);
    }
}
