package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The pin button of the inspection workbench ({@link MainFrame4}): keeps the window on top of the others while selected.
 */
public class PinActionHandler implements ActionListener {

    private final MainFrame4 frame;

    public PinActionHandler(MainFrame4 frame, String command) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        frame.setAlwaysOnTop(frame.pinButton != null && frame.pinButton.isSelected());
    }
}
