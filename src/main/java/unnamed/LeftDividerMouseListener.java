package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Marks the split's left one-touch button while the mouse is over it (its border shows). */
public class LeftDividerMouseListener extends MouseAdapter {

    private final ViewToolbar toolbar;

    public LeftDividerMouseListener(ViewToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        toolbar.leftDividerButton.setBorderPainted(true);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        toolbar.leftDividerButton.setBorderPainted(false);
    }
}
