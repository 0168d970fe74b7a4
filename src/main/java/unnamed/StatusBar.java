package unnamed;

import java.awt.FlowLayout;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.JComponent;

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

    // ---- the status line of a MainPanel: the running tasks of its controller

    private JPanel panel;
    private ActiveProject controller;

    /** Sets the panel the status line is shown in. */
    public void setPanel(JPanel panel) {
        this.panel = panel;
    }

    /** Sets the application whose tasks the status line shows. */
    public void setController(ActiveProject controller) {
        this.controller = controller;
    }

    /** The component to add to a window. */
    public JComponent getComponent() {
        return this;
    }
}
