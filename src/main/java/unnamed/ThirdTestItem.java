package unnamed;

import java.util.List;

/** The tool layout panel's tool: the gizmo highlights the selection, or not. */
public class ThirdTestItem extends ToolItem {

    public ThirdTestItem(int size, List<ButtonFactory> list) {
        super("test.highlight", size, list, () -> gizmo().highlighted = !gizmo().highlighted);
    }
}
