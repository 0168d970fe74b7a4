package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The second task button of the inspection workbench ({@link MainFrame4}): updates the selected items that are not hidden.
 */
public class SecondActionHandler implements ActionListener {

    private final MainFrame4 frame;

    public SecondActionHandler(MainFrame4 frame, String command) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        frame.updateItems(FirstActionHandler.allItems(), true, true);
    }
}
