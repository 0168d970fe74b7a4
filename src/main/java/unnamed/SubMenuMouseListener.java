package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.MenuSelectionManager;

/**
 * Runs the default action of a submenu when its own row is clicked, and closes the popup.
 */
public class SubMenuMouseListener extends MouseAdapter {

    private final SubMenuItem item;

    public SubMenuMouseListener(SubMenuItem item) {
        this.item = item;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (!item.isEnabled()) {
            return;
        }
        Runnable action = item.getAction();
        if (action == CollectionUtil.NO_OP) {
            return;
        }
        MenuSelectionManager.defaultManager().clearSelectedPath();
        action.run();
    }
}
