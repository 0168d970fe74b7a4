package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

/**
 * The toggle of {@link MainFrame3}'s toolbar that shows or hides the items related to the selection (the one it belongs to) in the side view.
 */
public class ToggleActionC implements ActionListener {

    private final MainFrame3 frame;
    private final String command;

    public ToggleActionC(MainFrame3 frame, String command) {
        this.frame = frame;
        this.command = command;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        boolean shown = e.getSource() instanceof AbstractButton ? ((AbstractButton) e.getSource()).isSelected() : !frame.isRelatedVisible();
        frame.setRelatedVisible(shown);
        frame.refreshSelection(true);
    }
}
