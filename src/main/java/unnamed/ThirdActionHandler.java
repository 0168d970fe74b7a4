package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The third task button of the inspection workbench ({@link MainFrame4}): updates the item shown.
 */
public class ThirdActionHandler implements ActionListener {

    private final MainFrame4 frame;

    public ThirdActionHandler(MainFrame4 frame, String command) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        frame.updateItem(frame.getSelectedShape());
    }
}
