package unnamed;

import java.util.List;

/** The tool layout panel's tool: shows or hides the gizmo. */
public class FourthTestItem extends ToolItem {

    public FourthTestItem(int size, List<ButtonFactory> list) {
        super("test.visible", size, list, () -> gizmo().visible = !gizmo().visible);
    }
}
