package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * The results dialog shown again: the path chosen meanwhile is loaded.
 */
public class ResultsComponentHandler extends ComponentAdapter {

    private final ResultsDialog dialog;

    public ResultsComponentHandler(ResultsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void componentShown(ComponentEvent e) {
        dialog.checkPathChanged();
    }
}
