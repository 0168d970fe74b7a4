package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An action of the workbench's view toolbar ({@link ToolbarPanel}) on the item shown: does nothing while no item or
 * no workbench is shown.
 */
public abstract class ItemToolbarAction implements ActionListener {

    private final ToolbarPanel panel;

    protected ItemToolbarAction(ToolbarPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Item item = panel.modeProvider.getCurrentItem();
        MainFrame4 frame = panel.modeProvider.getWorkbench();
        if (item == null || frame == null) {
            return;
        }
        perform(frame, item);
    }

    /** Acts on the item shown in the workbench. */
    protected abstract void perform(MainFrame4 frame, Item item);
}
