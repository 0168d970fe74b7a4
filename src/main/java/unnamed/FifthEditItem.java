package unnamed;

import java.util.List;

/** The tool layout panel's tool: lets the gizmo scale the selection, or not. */
public class FifthEditItem extends ToolItem {

    public FifthEditItem(int size, List<ButtonFactory> list) {
        super("edit.scale", size, list, () -> gizmo().setScaleEnabled(!gizmo().getScaleEnabled()));
    }
}
