package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

/**
 * The toggle of {@link MainFrame3}'s toolbar that shows or hides the item above the selection in the side view.
 */
public class ToggleActionB implements ActionListener {

    private final MainFrame3 frame;
    private final String command;

    public ToggleActionB(MainFrame3 frame, String command) {
        this.frame = frame;
        this.command = command;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        boolean shown = e.getSource() instanceof AbstractButton ? ((AbstractButton) e.getSource()).isSelected() : !frame.isParentVisible();
        frame.setParentVisible(shown);
        frame.refreshSelection(true);
    }
}
