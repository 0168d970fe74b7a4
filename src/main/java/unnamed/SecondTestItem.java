package unnamed;

import java.util.List;

/** The tool layout panel's tool: the gizmo shows its offset labels, or not. */
public class SecondTestItem extends ToolItem {

    public SecondTestItem(int size, List<ButtonFactory> list) {
        super("test.labels", size, list, () -> gizmo().showLabels = !gizmo().showLabels);
    }
}
