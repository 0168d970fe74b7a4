package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

/**
 * A toggle of the workbench's view toolbar ({@link ToolbarPanel}): shows the legend of the 3D view.
 */
public class SeventhModeAction implements ActionListener {

    private final ToolbarPanel panel;

    public SeventhModeAction(ToolbarPanel panel, String command) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        boolean selected = e.getSource() instanceof AbstractButton && ((AbstractButton) e.getSource()).isSelected();
        panel.modeProvider.setLegendVisible(selected);
    }
}
