package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Keeps the 4D window's help (on its play button) to the tab shown.
 */
public class TabChangeListener implements ChangeListener {

    private final MainWindow window;

    public TabChangeListener(MainWindow window) {
        this.window = window;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        if (window.playButton != null) {
            window.playButton.putClientProperty("help", new Messages(window.buildStatusText()));
        }
    }
}
