package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Cancels {@link PathPickerDialog} when its window is closed.
 */
public class WindowCloser extends WindowAdapter {

    private final PathPickerDialog dialog;

    public WindowCloser(PathPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        dialog.cancel();
    }
}
