package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

/**
 * A toggle of the workbench's view toolbar ({@link ToolbarPanel}): shows the grid of the 3D view.
 */
public class SixthModeAction implements ActionListener {

    private final ToolbarPanel panel;

    public SixthModeAction(ToolbarPanel panel, String command) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        boolean selected = e.getSource() instanceof AbstractButton && ((AbstractButton) e.getSource()).isSelected();
        panel.modeProvider.setShowGrid(selected);
    }
}
