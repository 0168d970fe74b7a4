package unnamed;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A line of text a dockable shows above its content (see {@link BaseDockable}); hidden while empty.
 */
public class MessagePanel extends JPanel {

    private static final long serialVersionUID = 1L;

    private final JLabel label = new JLabel();

    public MessagePanel() {
        super(new BorderLayout());
        label.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
        add(label, BorderLayout.CENTER);
        setVisible(false);
    }

    /** Shows a message; an empty one hides the panel. */
    public void showMessage(String message) {
        label.setText(message);
        setVisible(message != null && !message.isEmpty());
        revalidate();
    }

    /** Takes the message away. */
    public void clear() {
        showMessage(null);
    }
}
