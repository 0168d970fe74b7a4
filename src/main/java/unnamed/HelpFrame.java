package unnamed;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * A help window; its commands show their message.
 */
class HelpFrame extends JFrame {

    void showMessage(String message) {
        JOptionPane.showMessageDialog(this, message);
    }
}
