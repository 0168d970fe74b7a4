package unnamed;

import java.util.List;

/** The tool layout panel's tool: the gizmo snaps to the grid, or not. */
public class FirstTestItem extends ToolItem {

    public FirstTestItem(int size, List<ButtonFactory> list) {
        super("test.snap", size, list, () -> gizmo().snapToGrid = !gizmo().snapToGrid);
    }
}
