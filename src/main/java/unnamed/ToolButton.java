package unnamed;

import javax.swing.ButtonGroup;
import javax.swing.JToggleButton;

/**
 * A button of the {@link ImageEditorDialog}'s tool bar: selecting it selects its drawing tool.
 */
public class ToolButton extends JToggleButton {

    private static final long serialVersionUID = 1L;

    public ToolButton(String text, ImageEditorDialog editor, ButtonGroup group, ToolType tool) {
        super(text);
        setFocusable(false);
        addActionListener(e -> {
            editor.discardUnfinished();
            editor.selectTool(tool);
            group.setSelected(getModel(), true);
        });
    }
}
