package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Shows the details of the profile selected in {@link ItemBrowserDialog}'s list.
 */
public class ProfileSelectionHandler implements ListSelectionListener {

    private final ItemBrowserDialog dialog;

    public ProfileSelectionHandler(ItemBrowserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        if (!e.getValueIsAdjusting()) {
            dialog.refreshDetail();
        }
    }
}
