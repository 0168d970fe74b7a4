package unnamed;

import java.util.List;

/** The tool layout panel's tool: shows or hides the gizmo's Y handle. */
public class SecondEditItem extends ToolItem {

    public SecondEditItem(int size, List<ButtonFactory> list) {
        super("edit.yhandle", size, list, () -> gizmo().setYHandleVisible(!gizmo().getYHandleVisible()));
    }
}
