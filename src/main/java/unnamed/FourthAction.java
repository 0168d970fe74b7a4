package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An action of the workbench's view toolbar ({@link ToolbarPanel}): computes the item shown again and shows it anew.
 */
public class FourthAction implements ActionListener {

    private final ToolbarPanel panel;

    public FourthAction(ToolbarPanel panel, String command) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Item item = panel.modeProvider.getCurrentItem();
        MainFrame4 frame = panel.modeProvider.getWorkbench();
        if (item == null || frame == null) {
            return;
        }
        frame.refreshItem(item);
    }
}
