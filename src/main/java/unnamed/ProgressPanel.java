package unnamed;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * A task's progress in a {@link StatusBar}: its title, a bar (0..1 given as a fraction) and a message.
 * It may be updated from any thread.
 */
public class ProgressPanel extends JPanel {

    private final StatusBar statusBar;
    private final JLabel title = new JLabel();
    private final JProgressBar bar = new JProgressBar(0, 100);
    private final JLabel message = new JLabel();

    public ProgressPanel(StatusBar statusBar) {
        super(new BorderLayout(4, 0));
        this.statusBar = statusBar;
        add(title, BorderLayout.WEST);
        add(bar, BorderLayout.CENTER);
        add(message, BorderLayout.EAST);
    }

    public void setTitle(String text) {
        SwingUtilities.invokeLater(() -> title.setText(text));
    }

    /** Sets the part done, from 0 to 1. */
    public void setProgress(Float fraction) {
        int value = fraction == null ? 0 : Math.round(Math.max(0f, Math.min(1f, fraction)) * 100);
        SwingUtilities.invokeLater(() -> {
            bar.setIndeterminate(false);
            bar.setValue(value);
        });
    }

    public void setMessage(String text) {
        SwingUtilities.invokeLater(() -> message.setText(text));
    }

    /** Shows the bar running until the first progress comes. */
    public void start() {
        SwingUtilities.invokeLater(() -> {
            bar.setValue(0);
            bar.setIndeterminate(true);
            if (statusBar != null) statusBar.revalidate();
        });
    }
}
