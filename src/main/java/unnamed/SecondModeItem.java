package unnamed;

import java.util.List;

/** The tool layout panel's tool: the gizmo moves the selection (a second choice switches it off). */
public class SecondModeItem extends ToolItem {

    public SecondModeItem(int size, List<ButtonFactory> list) {
        super("mode.move", size, list, () -> toggleMode(TransformMode.TRANSLATE));
    }
}
