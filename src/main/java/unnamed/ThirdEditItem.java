package unnamed;

import java.util.List;

/** The tool layout panel's tool: shows or hides the gizmo's Z handle. */
public class ThirdEditItem extends ToolItem {

    public ThirdEditItem(int size, List<ButtonFactory> list) {
        super("edit.zhandle", size, list, () -> gizmo().setZHandleVisible(!gizmo().getZHandleVisible()));
    }
}
