package unnamed;

import java.awt.event.ActionEvent;

/**
 * Shows the Extended tab of the 4D window (with MY4D_EXTENDED on), its entries brought up to date.
 */
public class ExtendedAction extends MainWindowAction {

    private static final long serialVersionUID = 1L;

    public ExtendedAction(Object owner, String name, MainWindow window) {
        super(owner, name, window);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        showTab(window.getWorkspace().getExtendedSource(), "extended");
    }
}
