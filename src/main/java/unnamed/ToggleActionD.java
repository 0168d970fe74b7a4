package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The button of {@link MainFrame3}'s toolbar that shows the table's selection in the side view again, framed.
 */
public class ToggleActionD implements ActionListener {

    private final MainFrame3 frame;
    private final String command;

    public ToggleActionD(MainFrame3 frame, String command) {
        this.frame = frame;
        this.command = command;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        frame.setSelection(frame.getSelection());
    }
}
