package unnamed;

import java.awt.FlowLayout;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * A window's status line: it shows the {@link ProgressPanel}s of the tasks that run.
 */
public class StatusBar extends JPanel {

    public StatusBar() {
        super(new FlowLayout(FlowLayout.LEFT, 4, 1));
    }

    public static StatusBar create() {
        return new StatusBar();
    }

    public void addProgress(ProgressPanel progress) {
        SwingUtilities.invokeLater(() -> {
            add(progress);
            revalidate();
            repaint();
        });
    }

    public void removeProgress(ProgressPanel progress) {
        SwingUtilities.invokeLater(() -> {
            remove(progress);
            revalidate();
            repaint();
        });
    }
}
