package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

/**
 * A toggle of the workbench's view toolbar ({@link ToolbarPanel}): the 3D view frames the item it shows.
 */
public class EighthModeAction implements ActionListener {

    private final ToolbarPanel panel;

    public EighthModeAction(ToolbarPanel panel, String command) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        boolean selected = e.getSource() instanceof AbstractButton && ((AbstractButton) e.getSource()).isSelected();
        panel.modeProvider.setFraming(selected);
        panel.modeProvider.refreshSelection();
    }
}
