package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Filters again after each key released in a {@link FilterPanel}'s search field.
 */
public class FilterKeyListener extends KeyAdapter {

    private final FilterPanel panel;

    public FilterKeyListener(FilterPanel panel) {
        this.panel = panel;
    }

    @Override
    public void keyReleased(KeyEvent e) {
        if (e.getKeyCode() != KeyEvent.VK_ESCAPE) {
            panel.onTextEdited();
        }
    }
}
