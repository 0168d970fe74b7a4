package unnamed;

import java.util.List;

/** The tool layout panel's tool: shows or hides the gizmo's X handle. */
public class FirstEditItem extends ToolItem {

    public FirstEditItem(int size, List<ButtonFactory> list) {
        super("edit.xhandle", size, list, () -> gizmo().setXHandleVisible(!gizmo().getXHandleVisible()));
    }
}
