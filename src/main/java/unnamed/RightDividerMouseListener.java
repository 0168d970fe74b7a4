package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Marks the split's right one-touch button while the mouse is over it (its border shows). */
public class RightDividerMouseListener extends MouseAdapter {

    private final ViewToolbar toolbar;

    public RightDividerMouseListener(ViewToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        toolbar.rightDividerButton.setBorderPainted(true);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        toolbar.rightDividerButton.setBorderPainted(false);
    }
}
