package unnamed;

/**
 * An action of the workbench's view toolbar ({@link ToolbarPanel}): computes the item shown again and shows it anew.
 */
public class FourthAction extends ItemToolbarAction {

    public FourthAction(ToolbarPanel panel, String command) {
        super(panel);
    }

    @Override
    protected void perform(MainFrame4 frame, Item item) {
        frame.refreshItem(item);
    }
}
