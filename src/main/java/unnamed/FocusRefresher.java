package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Refreshes the view settings dialog's options tab when it gains the focus: the views are marked
 * out of date and the tab's fields re-read from the camera settings.
 */
public class FocusRefresher extends FocusAdapter {

    private final SettingsDialog4 dialog;
    private final Runnable invalidate;
    private final Runnable refresh;

    public FocusRefresher(SettingsDialog4 dialog, Runnable invalidate, Runnable refresh) {
        this.dialog = dialog;
        this.invalidate = invalidate;
        this.refresh = refresh;
    }

    @Override
    public void focusGained(FocusEvent e) {
        refresh.run();
        invalidate.run();
    }
}
