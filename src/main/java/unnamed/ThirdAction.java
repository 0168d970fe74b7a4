package unnamed;

/**
 * An action of the workbench's view toolbar ({@link ToolbarPanel}): turns the workbench's views to the item shown.
 */
public class ThirdAction extends ItemToolbarAction {

    public ThirdAction(ToolbarPanel panel, String command) {
        super(panel);
    }

    @Override
    protected void perform(MainFrame4 frame, Item item) {
        frame.focusShape(item);
    }
}
