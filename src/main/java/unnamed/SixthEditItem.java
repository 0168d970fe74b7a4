package unnamed;

import java.util.List;

/** The tool layout panel's tool: locks the gizmo's axes, or frees them. */
public class SixthEditItem extends ToolItem {

    public SixthEditItem(int size, List<ButtonFactory> list) {
        super("edit.lock", size, list, () -> gizmo().setLockEnabled(!gizmo().getLockEnabled()));
    }
}
