package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

/**
 * A toggle of the workbench's view toolbar ({@link ToolbarPanel}): shows the axes of the 3D view.
 */
public class FifthModeAction implements ActionListener {

    private final ToolbarPanel panel;

    public FifthModeAction(ToolbarPanel panel, String command) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        boolean selected = e.getSource() instanceof AbstractButton && ((AbstractButton) e.getSource()).isSelected();
        panel.modeProvider.getCanvas().setShowAxes(selected);
    }
}
