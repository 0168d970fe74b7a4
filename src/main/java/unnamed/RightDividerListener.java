package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.JButton;

/**
 * Hears the split's right one-touch button (it brings the side panel back): the desktop is told, and
 * the left button, which folds the side panel away, takes its place.
 */
public class RightDividerListener extends ToolbarActionListener {

    public RightDividerListener(ViewToolbar toolbar, WindowManager handler, String command, JButton button) {
        super(toolbar, handler, command, button);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        super.actionPerformed(e);
        toolbar.rightDividerButton.setVisible(false);
        toolbar.leftDividerButton.setVisible(true);
    }
}
