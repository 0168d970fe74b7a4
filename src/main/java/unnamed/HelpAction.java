package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

/**
 * Shows the help text a help button carries (its client property {@code "help"}, else its tooltip)
 * over the window that owns the button.
 */
class HelpAction implements ActionListener {

    private final Object owner;
    private final String title;

    HelpAction(Object owner, String title) {
        this.owner = owner;
        this.title = title;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Object text = null;
        if (e.getSource() instanceof JComponent) {
            JComponent button = (JComponent) e.getSource();
            text = button.getClientProperty("help");
            if (text == null) {
                text = button.getToolTipText();
            }
        }
        if (text == null) {
            return;
        }
        String caption = title == null || title.isEmpty() ? Messages.TITLE.toString() : title;
        Component parent = owner instanceof Component ? (Component) owner : null;
        JOptionPane.showMessageDialog(parent, text.toString(), caption, JOptionPane.INFORMATION_MESSAGE);
    }
}
