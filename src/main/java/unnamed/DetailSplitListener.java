package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JSplitPane;

/**
 * The results dialog's split between its 3D view and the unit panel moved: the view is laid out
 * again at its new size.
 */
public class DetailSplitListener implements PropertyChangeListener {

    private final ResultsDialog dialog;

    public DetailSplitListener(ResultsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getSource() instanceof JSplitPane && evt.getNewValue() instanceof Integer) {
            JSplitPane split = (JSplitPane) evt.getSource();
            split.getTopComponent().revalidate();
        }
        dialog.propertyChange(evt);
    }
}
