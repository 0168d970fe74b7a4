package unnamed;

import java.awt.event.ActionEvent;

/**
 * Keeps the 4D schedule window above the other windows while its pin button is pressed.
 */
public class PinAction extends MainWindowAction {

    private static final long serialVersionUID = 1L;

    public PinAction(Object owner, String name, MainWindow window) {
        super(owner, name, window);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        window.setAlwaysOnTop(window.pinButton.isSelected());
    }
}
