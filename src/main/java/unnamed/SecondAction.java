package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An action of the workbench's view toolbar ({@link ToolbarPanel}): puts the item shown back where it was made.
 */
public class SecondAction implements ActionListener {

    private final ToolbarPanel panel;

    public SecondAction(ToolbarPanel panel, String command) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Item item = panel.modeProvider.getCurrentItem();
        MainFrame4 frame = panel.modeProvider.getWorkbench();
        if (item == null || frame == null) {
            return;
        }
        frame.restoreItem(item);
    }
}
