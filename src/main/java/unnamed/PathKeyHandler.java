package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Checks the path of a {@link PathChooserPanel} again after each key typed into its field.
 */
public class PathKeyHandler extends KeyAdapter {

    private final PathChooserPanel panel;

    public PathKeyHandler(PathChooserPanel panel) {
        this.panel = panel;
    }

    @Override
    public void keyReleased(KeyEvent e) {
        panel.refresh();
    }
}
