package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Checks a typed path again after each key released in its field.
 */
public class PathKeyListener extends KeyAdapter {

    private final Runnable check;

    public PathKeyListener(ProjectPathPanel panel) {
        this.check = panel::refresh;
    }

    @Override
    public void keyReleased(KeyEvent e) {
        check.run();
    }

    /** Checks the import dialog's paths: its import button follows them. */
    public PathKeyListener(FileImportDialog dialog) {
        this.check = dialog::updateImportButton;
    }
}
