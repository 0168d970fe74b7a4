package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Keeps the resource dialog's filter and counts up to date: each time the dialog comes back to the
 * front (the folder may have changed meanwhile, so the list is compared with it again) and each time
 * the list changes.
 */
public class WindowStateListener extends WindowAdapter implements TableModelListener {

    private final SettingsDialog dialog;

    public WindowStateListener(SettingsDialog dialog) {
        this.dialog = dialog;
        dialog.getModel().addTableModelListener(this);
    }

    @Override
    public void windowActivated(WindowEvent e) {
        dialog.getModel().reload();
    }

    @Override
    public void windowClosed(WindowEvent e) {
        dialog.getModel().removeTableModelListener(this);
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        if (e.getFirstRow() == TableModelEvent.HEADER_ROW || e.getLastRow() == Integer.MAX_VALUE) {
            dialog.refreshFilter();
        }
    }
}
