package unnamed;

/**
 * An action of the workbench's view toolbar ({@link ToolbarPanel}): puts the item shown back where it was made.
 */
public class SecondAction extends ItemToolbarAction {

    public SecondAction(ToolbarPanel panel, String command) {
        super(panel);
    }

    @Override
    protected void perform(MainFrame4 frame, Item item) {
        frame.restoreItem(item);
    }
}
