package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JSplitPane;

/**
 * The results dialog's split between the table and the view moved: the table keeps the share of
 * the width it was given.
 */
public class MainSplitListener implements PropertyChangeListener {

    private final ResultsDialog dialog;

    public MainSplitListener(ResultsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getSource() instanceof JSplitPane && evt.getNewValue() instanceof Integer) {
            JSplitPane split = (JSplitPane) evt.getSource();
            if (split.getWidth() > 0) {
                split.setResizeWeight(Math.min(1.0, Math.max(0.0, (Integer) evt.getNewValue() / (double) split.getWidth())));
            }
        }
        dialog.propertyChange(evt);
    }
}
