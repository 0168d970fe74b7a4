package unnamed;

import java.awt.event.ActionEvent;

/**
 * Moves the 4D window's clock on by one frame (while it stands still).
 */
public class StepAction extends MainWindowAction {

    private static final long serialVersionUID = 1L;

    public StepAction(Object owner, String name, MainWindow window) {
        super(owner, name, window);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        window.getClock().step();
    }
}
