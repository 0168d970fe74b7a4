package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Shows the chosen project's description when the profile dialog's information icon is clicked.
 */
public class MouseHandler extends MouseAdapter {

    private final ProfileSetupDialog dialog;

    public MouseHandler(ProfileSetupDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        EntryKey entry = dialog.getCurrentFile();
        if (entry != null) {
            JOptionPane.showMessageDialog(dialog, new JLabel(ComponentToolTip.buildHtml(entry)), entry.getName(),
                    JOptionPane.INFORMATION_MESSAGE);
        }
    }
}
