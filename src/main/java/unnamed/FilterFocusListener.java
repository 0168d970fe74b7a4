package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Takes a {@link FilterPanel}'s placeholder out of its search field while the field has the focus,
 * and puts it back when the field is left empty.
 */
public class FilterFocusListener extends FocusAdapter {

    private final FilterPanel panel;

    public FilterFocusListener(FilterPanel panel) {
        this.panel = panel;
    }

    @Override
    public void focusGained(FocusEvent e) {
        if (panel.textField.getText().equals(panel.placeholder)) {
            panel.textField.setText("");
        }
    }

    @Override
    public void focusLost(FocusEvent e) {
        if (panel.textField.getText().trim().isEmpty()) {
            panel.reset();
        }
    }
}
