package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Counts the patches again when the patch settings dialog's steps slider moves.
 */
public class SliderListener implements ChangeListener {

    private final ConfirmDialogs dialog;

    public SliderListener(ConfirmDialogs dialog) {
        this.dialog = dialog;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        dialog.refreshSizeInfo();
    }
}
