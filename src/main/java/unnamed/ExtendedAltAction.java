package unnamed;

import java.awt.event.ActionEvent;

/**
 * Shows the Review tab of the 4D window (with MY4D_EXTENDED on), its entries brought up to date.
 */
public class ExtendedAltAction extends MainWindowAction {

    private static final long serialVersionUID = 1L;

    public ExtendedAltAction(Object owner, String name, MainWindow window) {
        super(owner, name, window);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        showTab(window.getWorkspace().getReviewSource(), "review");
    }
}
