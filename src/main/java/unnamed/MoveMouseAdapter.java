package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Timer;

/**
 * While a move button of a {@link ViewControlPanel} is pressed, the camera of the panel's view
 * steps that way (at once, then ten times a second).
 */
public class MoveMouseAdapter extends MouseAdapter {

    private final ViewControlPanel panel;
    private final MoveDirection direction;
    private final Timer timer;

    public MoveMouseAdapter(ViewControlPanel panel, MoveDirection direction) {
        this.panel = panel;
        this.direction = direction;
        this.timer = new Timer(100, e -> direction.apply(panel.canvas));
        timer.setInitialDelay(300);
    }

    @Override
    public void mousePressed(MouseEvent e) {
        direction.apply(panel.canvas);
        timer.restart();
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        timer.stop();
    }
}
