package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The fourth task button of the inspection workbench ({@link MainFrame4}): puts the item shown back where it was made.
 */
public class FourthActionHandler implements ActionListener {

    private final MainFrame4 frame;

    public FourthActionHandler(MainFrame4 frame, String command) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        frame.restoreItem(frame.getSelectedShape());
    }
}
