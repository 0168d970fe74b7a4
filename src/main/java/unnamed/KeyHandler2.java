package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Sets a {@link TransformPanel}'s step size from the digit the caret stands at, after each key
 * released in its spinner's field.
 */
public class KeyHandler2 extends KeyAdapter {

    private final TransformPanel panel;

    public KeyHandler2(TransformPanel panel) {
        this.panel = panel;
    }

    @Override
    public void keyReleased(KeyEvent e) {
        panel.updateStepSize();
    }
}
