package unnamed;

import java.util.List;

/** The tool layout panel's tool: the gizmo rotates the selection (a second choice switches it off). */
public class ThirdModeItem extends ToolItem {

    public ThirdModeItem(int size, List<ButtonFactory> list) {
        super("mode.rotate", size, list, () -> toggleMode(TransformMode.ROTATE));
    }
}
