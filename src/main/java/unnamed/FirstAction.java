package unnamed;

/**
 * An action of the workbench's view toolbar ({@link ToolbarPanel}): updates the item shown.
 */
public class FirstAction extends ItemToolbarAction {

    public FirstAction(ToolbarPanel panel, String command) {
        super(panel);
    }

    @Override
    protected void perform(MainFrame4 frame, Item item) {
        frame.updateItem(item);
    }
}
