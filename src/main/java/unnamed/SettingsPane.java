package unnamed;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * A settings tab of the view settings dialog: its rows stacked along an axis ({@link BoxLayout}
 * X_AXIS = 0, Y_AXIS = 1); {@link #refresh()} re-reads its fields.
 */
public class SettingsPane extends JPanel {

    private static final long serialVersionUID = 1L;

    private final SettingsDialog4 dialog;
    private final Runnable refresher;

    public SettingsPane(SettingsDialog4 dialog, int axis, Runnable refresher) {
        this.dialog = dialog;
        this.refresher = refresher;
        setLayout(new BoxLayout(this, axis));
        setBorder(new EmptyBorder(5, 5, 5, 5));
    }

    /** Re-reads the tab's fields from what they show. */
    public void refresh() {
        refresher.run();
    }
}
