package unnamed;

/**
 * An action of the workbench's view toolbar ({@link ToolbarPanel}): shows the item in the workbench's views again.
 */
public class FifthAction extends ItemToolbarAction {

    public FifthAction(ToolbarPanel panel, String command) {
        super(panel);
    }

    @Override
    protected void perform(MainFrame4 frame, Item item) {
        frame.refreshViews();
    }
}
