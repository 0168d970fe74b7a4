package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.JButton;

/**
 * Hears the split's left one-touch button (it folds the side panel away): the desktop is told, and
 * the right button, which brings the side panel back, takes its place.
 */
public class LeftDividerListener extends ToolbarActionListener {

    public LeftDividerListener(ViewToolbar toolbar, WindowManager handler, String command, JButton button) {
        super(toolbar, handler, command, button);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        super.actionPerformed(e);
        toolbar.leftDividerButton.setVisible(false);
        toolbar.rightDividerButton.setVisible(true);
    }
}
