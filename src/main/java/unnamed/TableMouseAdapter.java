package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Takes the entry double-clicked in {@link PathPickerDialog}'s tree table, when the dialog picks one.
 */
public class TableMouseAdapter extends MouseAdapter {

    private final PathPickerDialog dialog;

    public TableMouseAdapter(PathPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() == 2 && dialog.hasSelectedItem() && dialog.getResult() != null) {
            dialog.confirm();
        }
    }
}
