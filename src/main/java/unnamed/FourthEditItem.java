package unnamed;

import java.util.List;

/** The tool layout panel's tool: lets the gizmo's handles be dragged, or not. */
public class FourthEditItem extends ToolItem {

    public FourthEditItem(int size, List<ButtonFactory> list) {
        super("edit.drag", size, list, () -> gizmo().setDragEnabled(!gizmo().getDragEnabled()));
    }
}
